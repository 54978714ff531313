/*
 * Stand-in for the remote DSS validation service that the client library calls. It is a small
 * working OASIS DSS 1.0 server (SOAP 1.1, document/literal): it answers VerifyRequest and
 * SignRequest on the configured paths over HTTP, and over HTTPS that requires a client
 * certificate. Every answer is computed by DssChecks from the request and the stub's settings.
 */
package dssstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLParameters;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DssStubServer {

    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String DSS = "urn:oasis:names:tc:dss:1.0:core:schema";
    static final String XSS = "urn:oasis:names:tc:dss:1.0:profiles:XSS";
    static final String DS = "http://www.w3.org/2000/09/xmldsig#";
    static final String XS = "http://www.w3.org/2001/XMLSchema";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String XMLNS = "http://www.w3.org/2000/xmlns/";
    static final String MAJOR = "urn:oasis:names:tc:dss:1.0:resultmajor:";
    static final String TIMESTAMP_TYPE = "urn:oasis:names:tc:dss:1.0:core:schema:XMLTimeStampToken";

    private final DssChecks checks;
    private final List<HttpServer> servers = new ArrayList<>();

    /** Starts the stub with the settings file given as argument (or the test data's one). */
    public static void main(String[] args) throws Exception {
        File settings = new File(args.length > 0 ? args[0]
                : "001_com/src/test/resources/signaturadigital/stub/stub.properties");
        DssStubServer stub = start(settings.toURI().toURL());
        System.out.println("DSS stub listening on " + stub.addresses());
    }

    /** Starts the stub; relative paths in the settings are resolved against the settings file. */
    public static DssStubServer start(URL settings) throws Exception {
        Properties p = new Properties();
        try (InputStream in = settings.openStream()) {
            p.load(in);
        }
        return new DssStubServer(settings, p);
    }

    DssStubServer(URL base, Properties p) throws Exception {
        checks = new DssChecks(base, p);
        // Both the HTTP and the HTTPS listener bind only to the loopback address, so unlike the
        // remote DSS service this stub can be reached only from processes on the same machine,
        // such as the test JVM.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        servers.add(HttpServer.create(new InetSocketAddress(loopback, Integer.parseInt(p.getProperty("http.port"))), 0));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, Integer.parseInt(p.getProperty("https.port"))), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(checks.sslContext()) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setNeedClientAuth(true);
                params.setSSLParameters(ssl);
            }
        });
        servers.add(https);
        for (HttpServer server : servers) {
            for (String path : p.getProperty("paths", "/dss,/dsspdf").split(",")) {
                server.createContext(path.trim(), this::handle);
            }
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    String addresses() {
        return "http://localhost:" + servers.get(0).getAddress().getPort() + " and https://localhost:"
                + servers.get(1).getAddress().getPort();
    }

    private void handle(HttpExchange exchange) {
        byte[] out;
        int code = 200;
        try {
            Document request = newBuilder().parse(exchange.getRequestBody());
            Element operation = firstChild(child(request.getDocumentElement(), SOAP, "Body"));
            Document response = newBuilder().newDocument();
            Element envelope = response.createElementNS(SOAP, "soap:Envelope");
            envelope.setAttributeNS(XMLNS, "xmlns:xs", XS);
            envelope.setAttributeNS(XMLNS, "xmlns:xsi", XSI);
            response.appendChild(envelope);
            Element body = add(envelope, SOAP, "soap:Body");
            if ("SignRequest".equals(operation.getLocalName())) {
                sign(operation, body);
            } else if ("VerifyRequest".equals(operation.getLocalName())) {
                verify(operation, body);
            } else {
                throw new IllegalArgumentException("unknown operation " + operation.getLocalName());
            }
            out = serialize(response);
        } catch (Exception e) {
            code = 500;
            out = ("<soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode>"
                    + "<faultstring>" + String.valueOf(e).replace("&", "&amp;").replace("<", "&lt;")
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private void verify(Element request, Element body) throws Exception {
        Element signatureObject = child(request, DSS, "SignatureObject");
        Element inputs = child(request, DSS, "InputDocuments");
        Element options = child(request, DSS, "OptionalInputs");
        Element certificate = child(child(child(signatureObject, DSS, "Other"), DS, "X509Data"), DS, "X509Certificate");
        Element cms = child(signatureObject, DSS, "Base64Signature");
        Element xmlSignature = child(signatureObject, DS, "Signature");
        if (xmlSignature == null) {
            xmlSignature = child(child(signatureObject, DSS, "Timestamp"), DS, "Signature");
        }
        Element document = child(child(inputs, DSS, "Document"), DSS, "Base64Data");
        Element hash = child(inputs, DSS, "DocumentHash");

        DssChecks.Result result;
        if (certificate != null) {
            result = checks.certificate(bytes(certificate), designators(options, "ReturnX509CertificateInfo"));
        } else if (cms != null && (document != null || hash != null)) {
            result = checks.cms(bytes(cms), document == null ? null : bytes(document), digestValue(hash),
                    digestAlgorithm(hash), designators(options, "ReturnSignatureInfo"));
        } else if (xmlSignature != null) {
            result = checks.timestamp(xmlSignature, digestValue(hash));
        } else if (signatureObject == null && document != null) {
            result = checks.pdf(bytes(document), child(options, DSS, "ReturnSignerIdentity") != null,
                    child(options, DSS, "ReturnSignatureReason") != null);
        } else {
            result = DssChecks.Result.requesterError("no certificate, signature or document to verify");
        }
        write(body, "dss:VerifyResponse", request, result);
    }

    private void sign(Element request, Element body) throws Exception {
        Element hash = child(child(request, DSS, "InputDocuments"), DSS, "DocumentHash");
        Element type = child(child(request, DSS, "OptionalInputs"), DSS, "SignatureType");
        byte[] digest = digestValue(hash);
        DssChecks.Result result;
        if (digest == null) {
            result = DssChecks.Result.requesterError("no DocumentHash to timestamp");
        } else if (type != null && !TIMESTAMP_TYPE.equals(type.getTextContent().trim())) {
            result = DssChecks.Result.requesterError("signature type not supported: " + type.getTextContent());
        } else {
            result = new DssChecks.Result(MAJOR + "Success", null, "timestamp created");
        }
        Element signResponse = write(body, "dss:SignResponse", request, result);
        if (result.major.endsWith(":Success")) {
            checks.createTimestamp(add(signResponse, DSS, "dss:SignatureObject"), digest, digestAlgorithm(hash));
        }
    }

    /** Writes the response element with its Result and the attribute sets the checks computed. */
    private Element write(Element body, String name, Element request, DssChecks.Result result) {
        Element response = add(body, DSS, name);
        if (request.hasAttribute("Profile")) {
            response.setAttribute("Profile", request.getAttribute("Profile"));
        }
        Element r = add(response, DSS, "dss:Result");
        add(r, DSS, "dss:ResultMajor").setTextContent(result.major);
        if (result.minor != null) {
            add(r, DSS, "dss:ResultMinor").setTextContent(result.minor);
        }
        Element message = add(r, DSS, "dss:ResultMessage");
        message.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", "en");
        message.setTextContent(result.message);
        if (!result.outputs.isEmpty()) {
            Element outputs = add(response, DSS, "dss:OptionalOutputs");
            for (Map.Entry<String, Map<String, Object>> info : result.outputs.entrySet()) {
                Element set = add(outputs, XSS, "xss:" + info.getKey());
                for (Map.Entry<String, Object> attribute : info.getValue().entrySet()) {
                    Element a = add(set, XSS, "xss:Attribute");
                    a.setAttribute("Name", attribute.getKey());
                    Object v = attribute.getValue();
                    Element value = add(a, XSS, "xss:AttributeValue");
                    value.setAttributeNS(XSI, "xsi:type", v instanceof BigInteger ? "xs:integer"
                            : v instanceof LocalDate ? "xs:date" : "xs:string");
                    value.setTextContent(v.toString());
                }
            }
        }
        return response;
    }

    private static List<String> designators(Element options, String name) {
        List<String> names = new ArrayList<>();
        for (Node n = options == null ? null : options.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && XSS.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) {
                for (Node d = n.getFirstChild(); d != null; d = d.getNextSibling()) {
                    if (d instanceof Element && "AttributeDesignator".equals(d.getLocalName())) {
                        names.add(((Element) d).getAttribute("Name"));
                    }
                }
            }
        }
        return names;
    }

    private static byte[] digestValue(Element hash) {
        Element value = child(hash, DS, "DigestValue");
        return value == null ? null : bytes(value);
    }

    private static String digestAlgorithm(Element hash) {
        Element method = child(hash, DS, "DigestMethod");
        return method == null ? null : method.getAttribute("Algorithm");
    }

    static byte[] bytes(Element e) {
        return Base64.getMimeDecoder().decode(e.getTextContent().trim());
    }

    static Element child(Element parent, String ns, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ns.equals(n.getNamespaceURI()) && name.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    static Element add(Element parent, String ns, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(ns, name));
    }

    static javax.xml.parsers.DocumentBuilder newBuilder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    private static byte[] serialize(Document doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }
}
