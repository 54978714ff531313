/*
 * Binds the SignedReference element of the DSS core schema namespace to Java through Apache
 * XmlBeans. The outer interface stands for a whole document whose root is that element. The nested
 * SignedReference interface stands for the element's content: an optional Transforms child typed
 * from the XML Signature package, plus WhichDocument, RefURI and RefId attributes. Each Factory
 * method hands the matching SchemaType from a static type field to the thread's context type
 * loader, which builds or parses the object, and casts the result to the interface. Both type
 * fields are resolved from one named type system when the interfaces initialise, so that type
 * system must be reachable before any factory call.
 */
package x0CoreSchema.oasisNamesTcDss1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: SignedReference
 * Namespace: urn:oasis:names:tc:dss:1.0:core:schema
 * Java type: x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument
 *
 * Automatically generated - do not modify.
 */
public interface SignedReferenceDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Builds an empty document of this type with default options. It uses the type loader tied
         * to the calling thread's context class loader, so the type system behind the type field
         * must be visible to that class loader as well.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument newInstance() {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().newInstance(
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * Works like the no-argument newInstance but passes the caller's options to the loader.
         * Passing null gives exactly the no-argument call, because that overload is written as
         * this call with null.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument newInstance(XmlOptions options) {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().newInstance(
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(String xmlAsString)
            throws XmlException {
            // Parses the complete string as one XML document and casts the loader's result to this
            // interface. Syntax errors surface as XmlException, and a result of another class
            // would fail at the cast with ClassCastException.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * The options go to the loader unchanged. With null, this is the same call as
         * parse(String).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(File file) throws XmlException,
            IOException {
            // The loader opens and reads the file itself. Read failures come back as IOException
            // and bad XML as XmlException, so callers must handle both.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * File form that takes the caller's options; null options reduce it to parse(File).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * The loader reads the content found at the URL. A failed fetch raises IOException, and
         * content that does not parse raises XmlException.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(URL u) throws XmlException,
            IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * URL form that takes the caller's options; null gives parse(URL).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Takes raw bytes, so the XML parser determines the character encoding from the content
         * itself.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(InputStream is) throws XmlException,
            IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * Byte-stream form that takes the caller's options; null gives parse(InputStream).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Takes characters the Reader has already decoded, so an encoding named in the XML
         * declaration does not drive decoding here.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(Reader r) throws XmlException,
            IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * Reader form that takes the caller's options; null gives parse(Reader).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Builds the document from StAX events pulled from the given reader. Unlike the file, URL
         * and stream forms, only XmlException is declared.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(XMLStreamReader sr)
            throws XmlException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * StAX form that takes the caller's options; null gives parse(XMLStreamReader).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Builds the typed document from an existing DOM node rather than from text or a stream.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(Node node) throws XmlException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * DOM form that takes the caller's options; null gives parse(Node).
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(Node node, XmlOptions options)
            throws XmlException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Reads from XmlBeans' own XMLInputStream type. Errors from that stream surface as
         * XMLStreamException, alongside XmlException for content problems.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * XMLInputStream form that takes the caller's options; null gives the one-argument form.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        /**
         * Builds no document object. It returns a wrapper around xis that checks the events
         * against this document type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
            XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, null);
        }

        /**
         * Validating wrapper that takes the caller's options; null gives the one-argument form.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }

    /**
     * Resolved once, when the interface initialises. The type system is looked up by name through
     * this interface's class loader, and the document type is then found by its handle. Every
     * outer Factory method passes this value to the loader. The SignedReferences and
     * SignerIdentity document interfaces use the same type-system name.
     */
    public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.class
        .getClassLoader(), "schemaorg_apache_xmlbeans.system.s2425E94672F825EC0F0B346E5444F37D").resolveHandle(
        "signedreference6b68doctype");

    /** Gets the "SignedReference" element */
    x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference getSignedReference();

    /** Sets the "SignedReference" element */
    void setSignedReference(x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference signedReference);

    /** Appends and returns a new empty "SignedReference" element */
    x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference addNewSignedReference();

    /**
     * An XML SignedReference(@urn:oasis:names:tc:dss:1.0:core:schema).
     *
     * This is a complex type.
     */
    public interface SignedReference extends org.apache.xmlbeans.XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a standalone SignedReference content object with default options. This
             * nested Factory has no parse methods, so to read one from XML, parse through the
             * outer Factory and then call getSignedReference.
             */
            public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference newInstance() {
                return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference) XmlBeans
                    .getContextTypeLoader().newInstance(
                        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference.type, null);
            }

            /**
             * Standalone form that takes the caller's options; null gives the no-argument
             * newInstance.
             */
            public static x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference newInstance(
                XmlOptions options) {
                return (x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference) XmlBeans
                    .getContextTypeLoader().newInstance(
                        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference.type, options);
            }

            private Factory() {} // No instance of this class allowed
        }

        /**
         * Resolved the same way as the outer type field, but with the handle of the element's
         * content type rather than the document type. The nested Factory and the outer one each
         * rely on their own field, so swapping them would hand the loader the wrong type.
         */
        public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s2425E94672F825EC0F0B346E5444F37D").resolveHandle(
            "signedreferencef7edelemtype");

        /** Gets the "Transforms" element */
        org.w3.x2000.x09.xmldsig.TransformsType getTransforms();

        /** True if has "Transforms" element */
        boolean isSetTransforms();

        /** Sets the "Transforms" element */
        void setTransforms(org.w3.x2000.x09.xmldsig.TransformsType transforms);

        /** Appends and returns a new empty "Transforms" element */
        org.w3.x2000.x09.xmldsig.TransformsType addNewTransforms();

        /** Unsets the "Transforms" element */
        void unsetTransforms();

        /** Gets the "WhichDocument" attribute */
        java.lang.String getWhichDocument();

        /** Gets (as xml) the "WhichDocument" attribute */
        org.apache.xmlbeans.XmlIDREF xgetWhichDocument();

        /** Sets the "WhichDocument" attribute */
        void setWhichDocument(java.lang.String whichDocument);

        /** Sets (as xml) the "WhichDocument" attribute */
        void xsetWhichDocument(org.apache.xmlbeans.XmlIDREF whichDocument);

        /** Gets the "RefURI" attribute */
        java.lang.String getRefURI();

        /** Gets (as xml) the "RefURI" attribute */
        org.apache.xmlbeans.XmlAnyURI xgetRefURI();

        /** True if has "RefURI" attribute */
        boolean isSetRefURI();

        /** Sets the "RefURI" attribute */
        void setRefURI(java.lang.String refURI);

        /** Sets (as xml) the "RefURI" attribute */
        void xsetRefURI(org.apache.xmlbeans.XmlAnyURI refURI);

        /** Unsets the "RefURI" attribute */
        void unsetRefURI();

        /** Gets the "RefId" attribute */
        java.lang.String getRefId();

        /** Gets (as xml) the "RefId" attribute */
        org.apache.xmlbeans.XmlString xgetRefId();

        /** True if has "RefId" attribute */
        boolean isSetRefId();

        /** Sets the "RefId" attribute */
        void setRefId(java.lang.String refId);

        /** Sets (as xml) the "RefId" attribute */
        void xsetRefId(org.apache.xmlbeans.XmlString refId);

        /** Unsets the "RefId" attribute */
        void unsetRefId();
    }
}
