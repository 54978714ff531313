/*
 * Binds the SignerIdentity element of the DSS core schema namespace to Java through Apache
 * XmlBeans. It is a document type whose single root element is typed with NameIdentifierType from
 * the SAML 1 assertion package, so no nested content interface is declared here. The Factory
 * builds or parses such documents by passing the static type field to the thread's context type
 * loader and casting the result. The get, set and addNew accessors reach that root element.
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
 * Localname: SignerIdentity
 * Namespace: urn:oasis:names:tc:dss:1.0:core:schema
 * Java type: x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument
 *
 * Automatically generated - do not modify.
 */
public interface SignerIdentityDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Produces an empty SignerIdentity document using default options; addNewSignerIdentity
         * then creates its root content.
         */
        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument newInstance() {
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().newInstance(
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument newInstance(XmlOptions options) {
            // Same creation with the caller's options; null here equals the no-argument call.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().newInstance(
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(String xmlAsString)
            throws XmlException {
            // Parses the full string as a SignerIdentity document. Malformed XML raises
            // XmlException.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
            // String parse with options; null equals parse(String).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(
                xmlAsString, x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(File file) throws XmlException,
            IOException {
            // The loader reads the file. IOException covers read failures and XmlException covers
            // content.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
            // File parse with options; null equals parse(File).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(file,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(URL u) throws XmlException, IOException {
            // The loader retrieves the content at the URL. Retrieval failures are raised as
            // IOException.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
            // URL parse with options; null equals parse(URL).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(u,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(InputStream is) throws XmlException,
            IOException {
            // Byte input; the XML parser works out the encoding.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
            // Byte-stream parse with options; null equals parse(InputStream).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(is,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(Reader r) throws XmlException,
            IOException {
            // Character input already decoded by the Reader.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
            // Reader parse with options; null equals parse(Reader).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(r,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(XMLStreamReader sr)
            throws XmlException {
            // Document built from StAX events of the given reader; only XmlException is declared.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
            // StAX parse with options; null equals parse(XMLStreamReader).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(sr,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(Node node) throws XmlException {
            // Document built from a DOM node instead of serialized text.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(Node node, XmlOptions options)
            throws XmlException {
            // DOM parse with options; null equals parse(Node).
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(node,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
            // Document built from an XmlBeans XMLInputStream; its errors arrive as
            // XMLStreamException.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            // XMLInputStream parse with options; null equals the one-argument form.
            return (x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument) XmlBeans.getContextTypeLoader().parse(xis,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException,
            XMLStreamException {
            // Returns xis wrapped so that reading it validates against the SignerIdentity document
            // type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
            // Validating wrapper with options; null equals the one-argument form.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }

    /**
     * Resolved at interface initialisation from the same named type system as the SignedReference
     * documents, using the SignerIdentity doctype handle. Every Factory method here depends on it.
     */
    public final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(x0CoreSchema.oasisNamesTcDss1.SignerIdentityDocument.class
        .getClassLoader(), "schemaorg_apache_xmlbeans.system.s2425E94672F825EC0F0B346E5444F37D").resolveHandle(
        "signeridentitydbfddoctype");

    /** Gets the "SignerIdentity" element */
    x0Assertion.oasisNamesTcSAML1.NameIdentifierType getSignerIdentity();

    /** Sets the "SignerIdentity" element */
    void setSignerIdentity(x0Assertion.oasisNamesTcSAML1.NameIdentifierType signerIdentity);

    /** Appends and returns a new empty "SignerIdentity" element */
    x0Assertion.oasisNamesTcSAML1.NameIdentifierType addNewSignerIdentity();
}
