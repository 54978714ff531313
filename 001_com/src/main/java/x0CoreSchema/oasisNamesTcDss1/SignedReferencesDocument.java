/*
 * Binds the SignedReferences element of the DSS core schema namespace to Java through Apache
 * XmlBeans. The outer interface is a document whose root is that element. The nested
 * SignedReferences interface holds an ordered, repeatable run of SignedReference children, typed
 * with the nested interface declared in SignedReferenceDocument, so the two bindings are used
 * together. Its list accessors work by index: they read all children or one, count them, replace
 * them, insert a new child, append one and remove one. Each Factory method passes the static type
 * field to the thread's context type loader and casts what it returns.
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
 * Localname: SignedReferences
 * Namespace: urn:oasis:names:tc:dss:1.0:core:schema
 * Java type: x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument
 *
 * Automatically generated - do not modify.
 */
public interface SignedReferencesDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Returns an empty SignedReferences document built with default options by the context
         * type loader. Its root content can then be created through addNewSignedReferences.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument newInstance() {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader()
                .newInstance(x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        /**
         * Same as the no-argument form but with the caller's options; passing null reproduces the
         * default call.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument newInstance(XmlOptions options) {
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader()
                .newInstance(x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(String xmlAsString)
            throws XmlException {
            // Parses the entire string as a SignedReferences document. Malformed XML raises
            // XmlException, and an object of another class would fail at the cast.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            // String form with options; a null options value behaves like parse(String).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(File file) throws XmlException,
            IOException {
            // Lets the loader read the named file. I/O trouble is reported as IOException,
            // separately from XmlException for content.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            // File form with options; null behaves like parse(File).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(URL u) throws XmlException,
            IOException {
            // Content is fetched from the URL by the loader. Fetch failures raise IOException.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            // URL form with options; null behaves like parse(URL).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(InputStream is) throws XmlException,
            IOException {
            // Consumes a byte stream, leaving character-encoding detection to the XML parser.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            // Byte-stream form with options; null behaves like parse(InputStream).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(Reader r) throws XmlException,
            IOException {
            // Consumes decoded characters from the Reader, so no byte-level encoding detection
            // applies.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            // Reader form with options; null behaves like parse(Reader).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(XMLStreamReader sr)
            throws XmlException {
            // Pulls StAX events from the supplied reader to build the document. Only XmlException
            // is declared for this form.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            // StAX form with options; null behaves like parse(XMLStreamReader).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(Node node) throws XmlException {
            // Converts an existing DOM node into a typed SignedReferences document.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(Node node, XmlOptions options)
            throws XmlException {
            // DOM form with options; null behaves like parse(Node).
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            // Builds from an XmlBeans XMLInputStream. Stream errors surface as XMLStreamException.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            // XMLInputStream form with options; null behaves like the one-argument form.
            return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
            XMLStreamException {
            // Wraps xis so that its events are validated against this document type while being
            // read. No document object is returned.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            // Validating wrapper with options; null behaves like the one-argument form.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }

    /**
     * Looked up when the interface initialises, through this interface's class loader. It uses the
     * same type-system name as SignedReferenceDocument and the doctype handle for
     * SignedReferences. All outer Factory calls depend on this field being resolved.
     */
    public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.class
        .getClassLoader(), "schemaorg_apache_xmlbeans.system.s2425E94672F825EC0F0B346E5444F37D").resolveHandle(
        "signedreferences5201doctype");

    /** Gets the "SignedReferences" element */
    x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences getSignedReferences();

    /** Sets the "SignedReferences" element */
    void setSignedReferences(
        x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences signedReferences);

    /** Appends and returns a new empty "SignedReferences" element */
    x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences addNewSignedReferences();

    /**
     * An XML SignedReferences(@urn:oasis:names:tc:dss:1.0:core:schema).
     *
     * This is a complex type.
     */
    public interface SignedReferences extends org.apache.xmlbeans.XmlObject {
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a detached SignedReferences list object with default options, with no
             * children yet. The nested Factory offers no parsing, so to read one from XML, parse
             * the outer document and then call getSignedReferences.
             */
            public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences newInstance() {
                return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences) XmlBeans
                    .getContextTypeLoader().newInstance(
                        x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences.type, null);
            }

            public static x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences newInstance(
                XmlOptions options) {
                // Detached list object built with the caller's options; null gives the default
                // form.
                return (x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences) XmlBeans
                    .getContextTypeLoader().newInstance(
                        x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences.type, options);
            }

            private Factory() {} // No instance of this class allowed
        }

        /**
         * Resolves the element's content type, not the doctype, from the shared type system. It is
         * the value the nested Factory passes to the loader.
         */
        public final static SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(x0CoreSchema.oasisNamesTcDss1.SignedReferencesDocument.SignedReferences.class
                .getClassLoader(), "schemaorg_apache_xmlbeans.system.s2425E94672F825EC0F0B346E5444F37D").resolveHandle(
                "signedreferencesd181elemtype");

        /** Gets array of all "SignedReference" elements */
        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference[] getSignedReferenceArray();

        /** Gets ith "SignedReference" element */
        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference getSignedReferenceArray(int i);

        /** Returns number of "SignedReference" element */
        int sizeOfSignedReferenceArray();

        /** Sets array of all "SignedReference" element */
        void setSignedReferenceArray(
            x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference[] signedReferenceArray);

        /** Sets ith "SignedReference" element */
        void setSignedReferenceArray(int i,
            x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference signedReference);

        /** Inserts and returns a new empty value (as xml) as the ith "SignedReference" element */
        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference insertNewSignedReference(int i);

        /** Appends and returns a new empty value (as xml) as the last "SignedReference" element */
        x0CoreSchema.oasisNamesTcDss1.SignedReferenceDocument.SignedReference addNewSignedReference();

        /** Removes the ith "SignedReference" element */
        void removeSignedReference(int i);
    }
}
