/*
 * Stand-in for the remote DSS validation service: the checks behind its answers. Certificates are
 * checked with java.security.cert against the trusted CA certificates and CRLs of the settings,
 * CMS signatures with BouncyCastle, signed PDFs with PDFBox and BouncyCastle, and XML timestamps
 * are made and checked with the JDK's javax.xml.crypto.dsig and the stub's timestamp key.
 */
package dssstub;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.DefaultCMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DssChecks {

    static final String MINOR = "urn:oasis:names:tc:dss:1.0:resultminor:";
    static final String XSS_MINOR = "urn:oasis:names:tc:dss:1.0:profiles:XSS:resultminor:";
    private static final String CERT_ATTRIBUTES = "urn:oasis:names:tc:dss:1.0:profiles:xss:certificateattributes:";
    private static final String SIGN_ATTRIBUTES = "urn:oasis:names:tc:dss:1.0:profiles:xss:signatureattributes:";

    enum Status { VALID, EXPIRED, UNTRUSTED, REVOKED }

    /** One answer: the result codes and, per OptionalOutputs element, its attributes. */
    static final class Result {
        final String major;
        final String minor;
        final String message;
        final Map<String, Map<String, Object>> outputs = new LinkedHashMap<>();

        Result(String major, String minor, String message) {
            this.major = major;
            this.minor = minor;
            this.message = message;
        }

        static Result requesterError(String message) {
            return new Result(DssStubServer.MAJOR + "RequesterError", null, message);
        }

        static Result success(String minor, String message) {
            return new Result(DssStubServer.MAJOR + "Success", minor, message);
        }
    }

    /** A CMS signer, its certificate and whether its signature verifies over the data. */
    private static final class Signer {
        SignerInformation info;
        X509Certificate certificate;
        boolean verified;
    }

    private final URL base;
    private final Properties settings;
    private final List<X509Certificate> trusted = new ArrayList<>();
    private final List<X509CRL> crls = new ArrayList<>();
    private final PrivateKey timestampKey;
    private final X509Certificate timestampCertificate;
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

    DssChecks(URL base, Properties settings) throws Exception {
        this.base = base;
        this.settings = settings;
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (String path : settings.getProperty("trusted.ca").split(",")) {
            try (InputStream in = open(path)) {
                trusted.add((X509Certificate) factory.generateCertificate(in));
            }
        }
        for (String path : settings.getProperty("crl", "").split(",")) {
            if (!path.isBlank()) {
                try (InputStream in = open(path)) {
                    crls.add((X509CRL) factory.generateCRL(in));
                }
            }
        }
        KeyStore tsa = keyStore("timestamp.keystore", "timestamp.password");
        String alias = tsa.aliases().nextElement();
        timestampKey = (PrivateKey) tsa.getKey(alias, settings.getProperty("timestamp.password").toCharArray());
        timestampCertificate = (X509Certificate) tsa.getCertificate(alias);
    }

    SSLContext sslContext() throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore("https.keystore", "https.password"), settings.getProperty("https.password").toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore("https.truststore", "https.truststore.password"));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    /** Dates first, then the issuer among the trusted CAs, then the CAs' CRLs. */
    Status status(X509Certificate certificate) {
        try {
            certificate.checkValidity();
        } catch (CertificateException e) {
            return Status.EXPIRED;
        }
        X509Certificate issuer = null;
        for (X509Certificate ca : trusted) {
            if (ca.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
                try {
                    certificate.verify(ca.getPublicKey());
                    issuer = ca;
                } catch (GeneralSecurityException e) {
                    // signed by another key under the same name
                }
            }
        }
        if (issuer == null) {
            return Status.UNTRUSTED;
        }
        for (X509CRL crl : crls) {
            if (crl.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()) && crl.isRevoked(certificate)) {
                return Status.REVOKED;
            }
        }
        return Status.VALID;
    }

    Result certificate(byte[] encoded, List<String> wanted) throws Exception {
        X509Certificate certificate;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.ByteArrayInputStream(encoded));
        } catch (CertificateException e) {
            return Result.requesterError("unreadable certificate: " + e.getMessage());
        }
        Result result;
        switch (status(certificate)) {
            case EXPIRED:
                result = Result.success(XSS_MINOR + "invalid:certificate:Expired", "the certificate is outside its validity period");
                break;
            case UNTRUSTED:
                result = Result.success(MINOR + "invalid:indeterminateKey", "the certificate's issuer is not trusted");
                break;
            case REVOKED:
                result = Result.success(XSS_MINOR + "invalid:certificate:Revoked", "the certificate is revoked");
                break;
            default:
                result = Result.success(XSS_MINOR + "valid:certificate:Definitive", "the certificate is valid");
        }
        if (!wanted.isEmpty()) {
            result.outputs.put("X509CertificateInfo", attributes(wanted, name -> certificateAttribute(certificate, name)));
        }
        return result;
    }

    /** A detached CMS signature over the document, or over its given hash when data is null. */
    Result cms(byte[] signature, byte[] data, byte[] hash, String digestAlgorithm, List<String> wanted) throws Exception {
        CMSSignedData cms;
        try {
            cms = data != null ? new CMSSignedData(new CMSProcessableByteArray(data), signature)
                    : new CMSSignedData(Map.of(digestOid(digestAlgorithm), hash), signature);
        } catch (CMSException | RuntimeException e) {
            return Result.requesterError("unreadable CMS signature: " + e.getMessage());
        }
        Signer signer = verify(cms);
        if (signer == null) {
            return Result.requesterError("the signature carries no signer certificate");
        }
        Result result = signerResult(signer.verified, signer.certificate);
        if (!wanted.isEmpty()) {
            result.outputs.put("SignatureInfo", attributes(wanted, name -> signatureAttribute(signer.info, name)));
        }
        return result;
    }

    /** Every signature of the PDF over its /ByteRange; the first one that is not valid decides. */
    Result pdf(byte[] pdf, boolean returnSigner, boolean returnReason) throws Exception {
        Result result = null;
        try (PDDocument document = Loader.loadPDF(pdf)) {
            for (PDSignature signature : document.getSignatureDictionaries()) {
                Signer signer = verify(new CMSSignedData(new CMSProcessableByteArray(signature.getSignedContent(pdf)),
                        signature.getContents()));
                if (signer == null) {
                    return Result.requesterError("a PDF signature carries no signer certificate");
                }
                Result current = signerResult(signer.verified, signer.certificate);
                Map<String, Object> attributes = new LinkedHashMap<>();
                String commonName = rdn(signer.certificate, BCStyle.CN);
                if (returnSigner && commonName != null) {
                    attributes.put("ReturnSignerIdentity", commonName);
                }
                if (returnReason && signature.getReason() != null) {
                    attributes.put("ReturnSignatureReason", signature.getReason());
                }
                if (!attributes.isEmpty()) {
                    current.outputs.put("X509CertificateInfo", attributes);
                }
                if (result == null || result.minor.endsWith(":valid:signature:onAllDocuments")) {
                    result = current;
                }
            }
        } catch (IOException | CMSException e) {
            return Result.requesterError("unreadable signed PDF: " + e.getMessage());
        }
        return result != null ? result : Result.requesterError("the document holds no signature");
    }

    /**
     * Appends an XMLTimeStampToken to the parent, which must stand in its document: a dss:Timestamp
     * holding a ds:Signature over a dss:TstInfo with the digest and the time.
     */
    Element createTimestamp(Element parent, byte[] digest, String digestAlgorithm) throws Exception {
        Document doc = parent.getOwnerDocument();
        long number = serial.incrementAndGet();
        Element tstInfo = doc.createElementNS(DssStubServer.DSS, "dss:TstInfo");
        tstInfo.setAttributeNS(DssStubServer.XMLNS, "xmlns:dss", DssStubServer.DSS);
        tstInfo.setAttributeNS(DssStubServer.XMLNS, "xmlns:ds", DssStubServer.DS);
        DssStubServer.add(tstInfo, DssStubServer.DSS, "dss:SerialNumber").setTextContent(Long.toString(number));
        DssStubServer.add(tstInfo, DssStubServer.DSS, "dss:CreationTime")
                .setTextContent(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        DssStubServer.add(tstInfo, DssStubServer.DS, "ds:DigestMethod").setAttribute("Algorithm", digestAlgorithm);
        DssStubServer.add(tstInfo, DssStubServer.DS, "ds:DigestValue").setTextContent(Base64.getEncoder().encodeToString(digest));

        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
        String id = "TstInfo-" + number;
        XMLObject object = factory.newXMLObject(List.of(new DOMStructure(tstInfo)), id, null, null);
        Reference reference = factory.newReference("#" + id, factory.newDigestMethod(DigestMethod.SHA256, null),
                List.of(factory.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)), null, null);
        SignedInfo signedInfo = factory.newSignedInfo(
                factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
                factory.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), List.of(reference));
        KeyInfoFactory keyInfo = factory.getKeyInfoFactory();
        XMLSignature signature = factory.newXMLSignature(signedInfo,
                keyInfo.newKeyInfo(List.of(keyInfo.newX509Data(List.of(timestampCertificate)))), List.of(object), null, null);
        Element timestamp = DssStubServer.add(parent, DssStubServer.DSS, "dss:Timestamp");
        DOMSignContext context = new DOMSignContext(timestampKey, timestamp);
        context.setDefaultNamespacePrefix("ds");
        signature.sign(context);
        return timestamp;
    }

    /** The token's signature must verify and its TstInfo digest must equal the one sent with it. */
    Result timestamp(Element signatureElement, byte[] digest) {
        X509Certificate[] signerCertificate = new X509Certificate[1];
        KeySelector selector = new KeySelector() {
            @Override
            public javax.xml.crypto.KeySelectorResult select(javax.xml.crypto.dsig.keyinfo.KeyInfo info, Purpose purpose,
                    javax.xml.crypto.AlgorithmMethod method, javax.xml.crypto.XMLCryptoContext context) throws KeySelectorException {
                for (Object data : info == null ? List.of() : info.getContent()) {
                    for (Object item : data instanceof X509Data ? ((X509Data) data).getContent() : List.of()) {
                        if (item instanceof X509Certificate) {
                            signerCertificate[0] = (X509Certificate) item;
                            return () -> signerCertificate[0].getPublicKey();
                        }
                    }
                }
                throw new KeySelectorException("no X509Certificate in KeyInfo");
            }
        };
        boolean verified;
        try {
            DOMValidateContext context = new DOMValidateContext(selector, signatureElement);
            verified = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context).validate(context);
        } catch (Exception e) {
            verified = false;
        }
        NodeList info = signatureElement.getElementsByTagNameNS(DssStubServer.DSS, "TstInfo");
        Element value = info.getLength() == 0 ? null : DssStubServer.child((Element) info.item(0), DssStubServer.DS, "DigestValue");
        verified = verified && digest != null && value != null && java.util.Arrays.equals(digest, DssStubServer.bytes(value));
        if (signerCertificate[0] == null) {
            return Result.requesterError("the timestamp carries no signer certificate");
        }
        return signerResult(verified, signerCertificate[0]);
    }

    private Result signerResult(boolean verified, X509Certificate certificate) {
        if (!verified) {
            return Result.success(MINOR + "invalid:incorrectSignature", "the signature does not verify over the data");
        }
        switch (status(certificate)) {
            case UNTRUSTED:
                return Result.success(MINOR + "invalid:indeterminateKey", "the signer's issuer is not trusted");
            case REVOKED:
            case EXPIRED:
                return Result.success(MINOR + "invalid:untrustedKey", "the signer's certificate is revoked or expired");
            default:
                return Result.success(MINOR + "valid:signature:onAllDocuments", "the signature is valid");
        }
    }

    private static Signer verify(CMSSignedData cms) throws Exception {
        SignerInformation info = cms.getSignerInfos().getSigners().iterator().next();
        @SuppressWarnings("unchecked")
        Collection<X509CertificateHolder> matches = cms.getCertificates().getMatches(info.getSID());
        if (matches.isEmpty()) {
            return null;
        }
        Signer signer = new Signer();
        signer.info = info;
        signer.certificate = new JcaX509CertificateConverter().getCertificate(matches.iterator().next());
        try {
            signer.verified = info.verify(new JcaSimpleSignerInfoVerifierBuilder().build(signer.certificate));
        } catch (CMSException e) {
            signer.verified = false;
        }
        return signer;
    }

    /** The asked-for attributes that have a value, in the order they were asked for. */
    private static Map<String, Object> attributes(List<String> wanted, Function<String, Object> valueOf) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        for (String name : wanted) {
            Object value = valueOf.apply(name);
            if (value != null) {
                attributes.put(name, value);
            }
        }
        return attributes;
    }

    private static ASN1ObjectIdentifier digestOid(String algorithm) {
        return new ASN1ObjectIdentifier(algorithm != null && algorithm.endsWith("#sha256")
                ? "2.16.840.1.101.3.4.2.1" : "1.3.14.3.2.26");
    }

    /** The attribute URNs of the XSS profile (the "urn" scheme is case-insensitive). */
    private static Object certificateAttribute(X509Certificate c, String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (key.equals("urn:catcert:psis:certificateattributes:keyownernif")) {
            return rdn(c, BCStyle.SERIALNUMBER);
        }
        switch (key.startsWith(CERT_ATTRIBUTES) ? key.substring(CERT_ATTRIBUTES.length()) : "") {
            case "version": return BigInteger.valueOf(c.getVersion());
            case "serialnumber": return c.getSerialNumber();
            case "signature": return Base64.getEncoder().encodeToString(c.getSignature());
            case "signaturealgorithm": return c.getSigAlgName();
            case "issuerdistinguishedname": return c.getIssuerX500Principal().getName();
            case "subjectdistinguishedname:commonname": return rdn(c, BCStyle.CN);
            case "subjectdistinguishedname:givenname": return rdn(c, BCStyle.GIVENNAME);
            case "subjectdistinguishedname:surname": return rdn(c, BCStyle.SURNAME);
            case "subjectdistinguishedname:organizationname": return rdn(c, BCStyle.O);
            case "subjectpublickeyalgorithm": return c.getPublicKey().getAlgorithm();
            case "subjectpublickey": return Base64.getEncoder().encodeToString(c.getPublicKey().getEncoded());
            case "notbefore": return date(c.getNotBefore());
            case "notafter": return date(c.getNotAfter());
            default: return null;
        }
    }

    private static Object signatureAttribute(SignerInformation info, String name) {
        String key = name.toLowerCase(Locale.ROOT);
        AlgorithmIdentifier encryption = info.toASN1Structure().getDigestEncryptionAlgorithm();
        switch (key.startsWith(SIGN_ATTRIBUTES) ? key.substring(SIGN_ATTRIBUTES.length()) : "") {
            case "digestalgorithm": return new DefaultAlgorithmNameFinder().getAlgorithmName(info.getDigestAlgorithmID());
            case "digestencryptionalgorithm": return new DefaultAlgorithmNameFinder().getAlgorithmName(encryption);
            case "signaturealgorithm":
                return new DefaultCMSSignatureAlgorithmNameGenerator().getSignatureName(info.getDigestAlgorithmID(), encryption);
            case "signaturevalue": return Base64.getEncoder().encodeToString(info.getSignature());
            default: return null;
        }
    }

    private static String rdn(X509Certificate c, ASN1ObjectIdentifier type) {
        X500Name name = X500Name.getInstance(c.getSubjectX500Principal().getEncoded());
        return name.getRDNs(type).length == 0 ? null : IETFUtils.valueToString(name.getRDNs(type)[0].getFirst().getValue());
    }

    private static LocalDate date(Date date) {
        return date.toInstant().atZone(ZoneOffset.UTC).toLocalDate();
    }

    private KeyStore keyStore(String pathKey, String passwordKey) throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = open(settings.getProperty(pathKey))) {
            store.load(in, settings.getProperty(passwordKey).toCharArray());
        }
        return store;
    }

    private InputStream open(String path) throws IOException {
        return new URL(base, path.trim()).openStream();
    }
}
