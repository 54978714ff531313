/*
 * Makes the test data under signaturadigital/ for the stand-in DSS server, the tests of both
 * modules and the README's example: a trusted test CA with its CRL, a CA the stub does not trust,
 * user certificates (valid, expired, revoked, untrusted), detached CMS signatures, signed PDFs,
 * the key stores of the client and of the stub, and a timestamp made by the stub over the digest
 * file. Run it again with
 *   mvn -q -pl stubs exec:java -Dexec.classpathScope=test -Dexec.mainClass=dssstub.FixtureGenerator \
 *       -Dexec.args=001_com/src/test/resources/signaturadigital
 */
package dssstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FixtureGenerator {

    private static final long DAY = 24L * 3600 * 1000;
    private static long serial = System.currentTimeMillis();
    private static File root;

    public static void main(String[] args) throws Exception {
        root = new File(args.length > 0 ? args[0] : "001_com/src/test/resources/signaturadigital");
        Date now = new Date();
        Date inTwentyYears = new Date(now.getTime() + 20 * 365 * DAY);
        KeyPair caKeys = keys();
        X509Certificate ca = certificate("CN=CA Prova Confianca,O=Proves DSS,C=ES", caKeys, null,
                caKeys.getPrivate(), now, new Date(now.getTime() + 30 * 365 * DAY), true);
        KeyPair otherKeys = keys();
        X509Certificate otherCa = certificate("CN=CA Prova NoConfianca,O=Altres,C=ES", otherKeys, null,
                otherKeys.getPrivate(), now, inTwentyYears, true);
        X509Certificate issuer = ca;

        KeyPair userKeys = keys(), expiredKeys = keys(), revokedKeys = keys(), untrustedKeys = keys();
        KeyPair requesterKeys = keys(), tsaKeys = keys(), serverKeys = keys(), clientKeys = keys();
        X509Certificate user = certificate("CN=Usuari Prova,GIVENNAME=Usuari,SURNAME=Prova,SERIALNUMBER=00000000T,O=Proves DSS,C=ES",
                userKeys, issuer, caKeys.getPrivate(), now, inTwentyYears, false);
        X509Certificate expired = certificate("CN=Usuari Caducat,SERIALNUMBER=11111111H,O=Proves DSS,C=ES", expiredKeys, issuer,
                caKeys.getPrivate(), new Date(now.getTime() - 730 * DAY), new Date(now.getTime() - 365 * DAY), false);
        X509Certificate revoked = certificate("CN=Usuari Revocat,SERIALNUMBER=22222222J,O=Proves DSS,C=ES", revokedKeys, issuer,
                caKeys.getPrivate(), now, inTwentyYears, false);
        X509Certificate untrusted = certificate("CN=Usuari NoConfianca,SERIALNUMBER=33333333P,O=Altres,C=ES", untrustedKeys,
                otherCa, otherKeys.getPrivate(), now, inTwentyYears, false);
        X509Certificate requester = certificate("CN=Peticionari Segell,O=Proves DSS,C=ES", requesterKeys, issuer, caKeys.getPrivate(),
                now, inTwentyYears, false);
        X509Certificate tsa = certificate("CN=Segell de Temps Prova,O=Proves DSS,C=ES", tsaKeys, issuer, caKeys.getPrivate(), now,
                inTwentyYears, false);
        X509Certificate server = certificate("CN=localhost,O=Proves DSS,C=ES", serverKeys, issuer, caKeys.getPrivate(), now,
                inTwentyYears, false);
        X509Certificate client = certificate("CN=Client psis,O=Proves DSS,C=ES", clientKeys, issuer, caKeys.getPrivate(), now,
                inTwentyYears, false);

        X509v2CRLBuilder crl = new X509v2CRLBuilder(X500Name.getInstance(ca.getSubjectX500Principal().getEncoded()), now);
        crl.setNextUpdate(inTwentyYears);
        crl.addCRLEntry(revoked.getSerialNumber(), now, CRLReason.keyCompromise);
        write("certificats/ca.crl", new JcaX509CRLConverter().getCRL(crl.build(signer(caKeys.getPrivate()))).getEncoded());
        write("certificats/ca.cer", ca.getEncoded());
        write("certificats/usuari.cer", user.getEncoded());
        write("certificats/usuari_caducat.cer", expired.getEncoded());
        write("certificats/usuari_revocat.cer", revoked.getEncoded());
        write("certificats/usuari_noconfianca.cer", untrusted.getEncoded());

        store("psisauth.jks", "JKS", "psisauth", clientKeys.getPrivate(), client, ca);
        // AuthSSLProtocolSocketFactory reads its trust store as key material, so that needs a key entry too.
        store("cacerts_pre", "JKS", "changeit", clientKeys.getPrivate(), client, ca);
        store("stub/tsa.p12", "PKCS12", "tsa-stub", tsaKeys.getPrivate(), tsa, ca);
        store("stub/server.p12", "PKCS12", "server-stub", serverKeys.getPrivate(), server, ca);
        Properties settings = new Properties();
        settings.setProperty("http.port", "18080");
        settings.setProperty("https.port", "18443");
        settings.setProperty("paths", "/dss,/dsspdf");
        settings.setProperty("trusted.ca", "../certificats/ca.cer");
        settings.setProperty("crl", "../certificats/ca.crl");
        settings.setProperty("timestamp.keystore", "tsa.p12");
        settings.setProperty("timestamp.password", "tsa-stub");
        settings.setProperty("https.keystore", "server.p12");
        settings.setProperty("https.password", "server-stub");
        settings.setProperty("https.truststore", "../cacerts_pre");
        settings.setProperty("https.truststore.password", "changeit");
        try (FileOutputStream out = new FileOutputStream(file("stub/stub.properties"))) {
            settings.store(out, "Settings of the stand-in DSS server; paths are relative to this file");
        }

        byte[] document = pdf("Portada del pla de treball");
        byte[] altered = document.clone();
        altered[altered.length / 2] ^= 1;
        write("CPISR-1/usuari_platreball_portada (cms.doc Actiu).dat", base64(document));
        write("CPISR-1/usuari_platreball_portada (Alterat).pdf", altered);
        write("CPISR-1/usuari_platreball_portada (cms.signature Actiu).dat",
                base64(cms(document, userKeys.getPrivate(), user, "SHA1withRSA")));
        write("CPISR-1/usuari_platreball_portada (Revocat).p7b", base64(cms(document, revokedKeys.getPrivate(), revoked, "SHA1withRSA")));
        write("CPISR-1/usuari_platreball_portada_signada (Actiu).pdf", signPdf(document, userKeys.getPrivate(), user));
        write("CPISR-1/usuari_platreball_portada_signada (NoConfianca).pdf", signPdf(document, untrustedKeys.getPrivate(), untrusted));
        write("CPISR-1/usuari_platreball_portada (Revocat).pdf", signPdf(document, revokedKeys.getPrivate(), revoked));

        byte[] toStamp = pdf("Document per segellar");
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(toStamp);
        write("CPISR-1/usuari_platreball_portada_signat (Segell).pdf", toStamp);
        write("timestamp/timestamp-certificate.dat", base64(requester.getEncoded()));
        write("timestamp/timestamp-digest.dat", base64(digest));

        // The stub itself makes the timestamp; it is saved as the client saves it (an xml-fragment).
        Document doc = DssStubServer.newBuilder().newDocument();
        Element fragment = (Element) doc.appendChild(doc.createElement("xml-fragment"));
        Element stamp = new DssChecks(file("stub/stub.properties").toURI().toURL(), settings)
                .createTimestamp(fragment, digest, "http://www.w3.org/2000/09/xmldsig#sha1");
        fragment.replaceChild(stamp.getFirstChild(), stamp);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(xml));
        write("timestamp/timestamp-data.xml", xml.toByteArray());
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(String subject, KeyPair keys, X509Certificate issuer, PrivateKey issuerKey, Date from,
            Date to, boolean authority) throws Exception {
        X500Name issuerName = issuer == null ? new X500Name(subject) : X500Name.getInstance(issuer.getSubjectX500Principal().getEncoded());
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName, BigInteger.valueOf(serial++), from, to,
                new X500Name(subject), keys.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(authority));
        if (subject.startsWith("CN=localhost")) {
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                    new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, "127.0.0.1") }));
        }
        return new JcaX509CertificateConverter().getCertificate(builder.build(signer(issuerKey)));
    }

    private static org.bouncycastle.operator.ContentSigner signer(PrivateKey key) throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(key);
    }

    private static byte[] cms(byte[] data, PrivateKey key, X509Certificate certificate, String algorithm) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder(algorithm).build(key), certificate));
        generator.addCertificates(new JcaCertStore(List.of(certificate)));
        return generator.generate(new CMSProcessableByteArray(data), false).getEncoded();
    }

    private static byte[] pdf(String text) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 18);
                content.newLineAtOffset(72, 700);
                content.showText(text);
                content.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static byte[] signPdf(byte[] pdf, PrivateKey key, X509Certificate certificate) throws Exception {
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDSignature signature = new PDSignature();
            signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
            signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
            signature.setReason("Conformitat amb el pla de treball");
            signature.setSignDate(Calendar.getInstance());
            doc.addSignature(signature, content -> {
                try {
                    return cms(content.readAllBytes(), key, certificate, "SHA256withRSA");
                } catch (Exception e) {
                    throw new java.io.IOException(e);
                }
            });
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.saveIncremental(out);
            return out.toByteArray();
        }
    }

    private static void store(String name, String type, String password, PrivateKey key, Certificate... chain) throws Exception {
        KeyStore store = KeyStore.getInstance(type);
        store.load(null, null);
        store.setKeyEntry("key", key, password.toCharArray(), chain);
        store.setCertificateEntry("ca", chain[chain.length - 1]);
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            store.store(out, password.toCharArray());
        }
    }

    private static byte[] base64(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data).getBytes(StandardCharsets.US_ASCII);
    }

    private static File file(String name) {
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        return f;
    }

    private static void write(String name, byte[] data) throws Exception {
        Files.write(file(name).toPath(), data);
    }
}
