/*
 * JUnit 3 tests that run certificate, detached-CMS, PDF-signature and timestamp checks against
 * files named by configuration or by fixed relative paths, and assert on the result codes the
 * checks leave behind. Each test fills a DigitalSignatureContentVo with input bytes, passes it to
 * a Validacio implementation (or to CreacioSegellDeTemps), and reads the outcome back from that
 * same object's message map, mostly under "dss:ResultMinor". Every test wraps its body in a catch
 * of Exception that prints the trace and calls fail(), so I/O or validation exceptions show up as
 * test failures. The timestamp test chains two steps, feeding the created signature object into a
 * fresh validation.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignaturaTest extends TestCase {

	/**
	 * Reloaded before every test method by setUp, so each test reads its certificate paths from a
	 * fresh ConfigProperties instance.
	 */
	protected ConfigProperties propFile = null;
	private static final Log log = LogFactory.getLog(SignaturaTest.class);
	
	protected void setUp() throws Exception {
		// JUnit 3 calls this before each test method; the property lookups in the certificate
		// tests depend on it having run.
		propFile = ConfigProperties.getInstance(true);
	}

	protected void tearDown() throws Exception {
	}
	
	public void testX509Certificate() throws Exception {
		try {
			Validacio val = new ValidacioCertificat();
			// The Validacio reference is cast back to the concrete class to call createDefaultVO,
			// which supplies the starting object that the check then writes its results into.
			DigitalSignatureContentVo vo = ((ValidacioCertificat)val).createDefaultVO();
			String certFile =  propFile.getProperty(ConfigProperties.PROP_CERT_FILE);
			log.info("testing certFile=[" + certFile + "]");
			vo.setCertificate(Utils.getBytesFromFile(certFile));
			val.validar(vo);
			// If the check sets no "dss:ResultMinor" entry, minor is null and contains throws
			// NullPointerException, which the catch below turns into fail().
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("valid:certificate:Definitive"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testX509CertificateInfo() throws Exception {
		try {
			Validacio val = new ValidacioCertificat();
			DigitalSignatureContentVo vo = ((ValidacioCertificat)val).createDefaultVO();
			String certFile =  propFile.getProperty(ConfigProperties.PROP_CERT_FILE);
			log.info("testing certFile=[" + certFile + "]");
			vo.setCertificate(Utils.getBytesFromFile(certFile));
			// Optional attributes and extra operations are copied into mutable lists from the
			// ConstantsApplicacio defaults, so the value object does not hold the fixed-size lists
			// returned by Arrays.asList.
			List <String>attributsOpcionals = new ArrayList<String>();
			attributsOpcionals.addAll(Arrays.asList(ConstantsApplicacio.X509CertificateAtributsDefecte));
			vo.setAttributsOpcionals(attributsOpcionals);
			List <String>operacionsAddicionals = new ArrayList<String>();
			operacionsAddicionals.addAll(Arrays.asList(ConstantsApplicacio.X509CertificateOperacionsDefecte));
			vo.setOperacionsAddicionals(operacionsAddicionals);
			val.validar(vo);
			// The owner attribute is read from getAtributs, a different map from getMsg, and is
			// present only because the optional attributes were requested above.
			String nif= (String)vo.getAtributs().get("urn:catcert:psis:certificateAttributes:KeyOwnerNIF");
			assertTrue(nif.contains("00000000T"));
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("valid:certificate:Definitive"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testX509CertificateExpired() throws Exception {
		try {
			Validacio val = new ValidacioCertificat();
			DigitalSignatureContentVo vo = ((ValidacioCertificat)val).createDefaultVO();
			// Same flow as testX509Certificate; only the configured certificate file and the
			// expected minor code differ, and the revoked case follows the same pattern.
			String certFile =  propFile.getProperty(ConfigProperties.PROP_CERT_FILE_EXPIRED);
			log.info("testing certFile=[" + certFile + "]");
			vo.setCertificate(Utils.getBytesFromFile(certFile));
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("invalid:certificate:Expired"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testX509CertificateRevoked() throws Exception {
		try {
			Validacio val = new ValidacioCertificat();
			DigitalSignatureContentVo vo = ((ValidacioCertificat)val).createDefaultVO();
			String certFile =  propFile.getProperty(ConfigProperties.PROP_CERT_FILE_REVOKED);
			log.info("testing certFile=[" + certFile + "]");
			vo.setCertificate(Utils.getBytesFromFile(certFile));
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("invalid:certificate:Revoked"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testDetachedAltered() throws Exception {
		try {
			// The CMSdetachedDoc type means signature and signed data are supplied separately,
			// through setSignature and setData.
			Validacio val = new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetachedDoc);
			DigitalSignatureContentVo vo = ((ValidacioSignatura)val).createDefaultVO();
			vo.setSignature(Utils.readBase64File("signaturadigital/CPISR-1/usuari_platreball_portada (cms.signature Actiu).dat"));
			// The data here is read as raw PDF bytes, whereas the valid case reads a Base64 .dat
			// file; the mismatch with the signed content is expected to yield
			// "incorrectSignature".
			vo.setData(Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada (Alterat).pdf"));
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("incorrectSignature"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public void testDetachedValid() throws Exception {
		try {
			Validacio val = new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetachedDoc);
			DigitalSignatureContentVo vo = ((ValidacioSignatura)val).createDefaultVO();
			vo.setSignature(Utils.readBase64File("signaturadigital/CPISR-1/usuari_platreball_portada (cms.signature Actiu).dat"));
			vo.setData(Utils.readBase64File("signaturadigital/CPISR-1/usuari_platreball_portada (cms.doc Actiu).dat"));
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("valid:signature:onAllDocuments"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}

	public void testDetachedRevocat() throws Exception {
		try {
			Validacio val = new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetachedDoc);
			DigitalSignatureContentVo vo = ((ValidacioSignatura)val).createDefaultVO();
			// The signature is swapped for a .p7b file while the data stays the same as in
			// testDetachedValid, so the expected change to "invalid:untrustedKey" comes from the
			// signer's certificate rather than from the content.
			vo.setSignature(Utils.readBase64File("signaturadigital/CPISR-1/usuari_platreball_portada (Revocat).p7b"));
			vo.setData(Utils.readBase64File("signaturadigital/CPISR-1/usuari_platreball_portada (cms.doc Actiu).dat"));
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("invalid:untrustedKey"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
 	public final void testPDFNoConfianza() {
		try {
			Validacio val = new ValidacioSignaturaPDF();
			// PDF tests build a bare value object instead of calling createDefaultVO and set only
			// the data and the DSS PDF profile URN.
			DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
			vo.setData(Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada_signada (NoConfianca).pdf"));
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF");
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			// The file's name marks a signer without trust, and the check is expected to report an
			// indeterminate key rather than an untrusted one.
			assertTrue(minor.contains("invalid:indeterminateKey"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
 	
 	public final void testPDFCPX() {
		try {
			Validacio val = new ValidacioSignaturaPDF();
			DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
			vo.setData(Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada_signada (Actiu).pdf"));
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF");
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("valid:signature:onAllDocuments"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}

 	public final void testPDFRevocat() {
		try {
			Validacio val = new ValidacioSignaturaPDF();
			DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
			vo.setData(Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada (Revocat).pdf"));
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF");
			val.validar(vo);
			String minor = (String)vo.getMsg().get("dss:ResultMinor");
			assertTrue(minor.contains("invalid:untrustedKey"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
	
	public final void testTimestampPDF() {
		try {
			CreacioSegellDeTemps cre = new CreacioSegellDeTemps();
			DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
			
			vo.setCertificate(Utils.readBase64File("signaturadigital/timestamp/timestamp-certificate.dat"));
			vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:timestamping");

			// Only the SHA-1 digest of the PDF is sent for timestamping, not the document itself,
			// with the timestamp certificate supplied alongside.
			byte[] buf = Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada_signat (Segell).pdf");
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			sha.update(buf);
			vo.setData(sha.digest());
	
			cre.crear(vo);
			
			// Only the major result is checked here; the variable name minor is reused for it.
			String minor = (String)vo.getMsg().get("dss:ResultMajor");
			assertTrue(minor.contains("Success"));

			ValidacioSegellDeTemps vals = new ValidacioSegellDeTemps();
			DigitalSignatureContentVo vo2 = new DigitalSignatureContentVo();
			sha = MessageDigest.getInstance("SHA-1");
			// The digest is recomputed from the same file, so validation succeeds only if the
			// bytes are unchanged since creation.
			sha.update(Utils.getBytesFromFile("signaturadigital/CPISR-1/usuari_platreball_portada_signat (Segell).pdf"));
			vo2.setData(sha.digest());
			// The signature object produced by crear, stored in the first object's attributes, is
			// handed to the validator as inline XML; without it the second object carries no
			// timestamp to verify.
			vo2.setInlineXML((String)vo.getAtributs().get("dss:SignatureObject"));

			vals.validar(vo2);
			
			minor = (String)vo2.getMsg().get("dss:ResultMajor");
			assertTrue(minor.contains("Success"));
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}

}
