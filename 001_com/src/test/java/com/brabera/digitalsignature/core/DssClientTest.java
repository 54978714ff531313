/*
 * Runs the core validation and creation classes end to end against a DSS server, and checks the
 * result codes each one puts in the value object's message map and the attributes it extracts.
 * Each case builds a DigitalSignatureContentVo by hand or with createDefaultVO, calls validar or
 * crear on it, then reads getMsg, getAtributs and isProcesOk. The timestamp case replaces the port
 * after iniComunicacio to reshape the server's answer. The CommonUtils case swaps the thread's
 * context class loader to serve a settings file from memory.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.config.CommonUtils;
import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;
import com.brabera.digitalsignature.vo.X509CertificatVo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import junit.framework.TestCase;
import oasis.names.tc.dss._1_0.core.wsdl.SOAPport;
import x0CoreSchema.oasisNamesTcDss1.SignRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.SignResponseDocument;
import x0CoreSchema.oasisNamesTcDss1.SignatureObjectType;
import x0CoreSchema.oasisNamesTcDss1.VerifyRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

/**
 * What SignaturaTest leaves out, run against the stand-in DSS server: the hash-of-document
 * signature, the default requests from file.properties, and the rules they rest on.
 */
public class DssClientTest extends TestCase {

	/**
	 * Common prefix of the test resources; the trailing space is part of each file name, as in
	 * "portada (cms.doc Actiu).dat".
	 */
	private static final String DIR = "signaturadigital/CPISR-1/usuari_platreball_portada ";

	public void testCMSdetachedHashDoc() throws Exception {
		// The signature and the document are stored as Base64 text, so they go through
		// readBase64File, while the altered PDF below is read raw.
		byte[] signature = Utils.readBase64File(DIR + "(cms.signature Actiu).dat");
		// The value object carries the SHA-1 digest of the document rather than the document
		// itself, which is the input the CMSdetachedHashDoc type is given.
		DigitalSignatureContentVo valid = hashVo(signature, Utils.readBase64File(DIR + "(cms.doc Actiu).dat"));
		new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetachedHashDoc).validar(valid);
		assertTrue(valid.getMsg().get("dss:ResultMinor").endsWith(":valid:signature:onAllDocuments"));
		assertTrue(valid.isProcesOk());
		// The reported digest algorithm matches the SHA-1 that hashVo applied to the document.
		assertEquals("SHA1", valid.getAtributs().get(ConstantsApplicacio.SIGN_funcioResumAlgoritme));

		// A Success major with an invalid minor is not a good result.
		DigitalSignatureContentVo altered = hashVo(signature, Utils.getBytesFromFile(DIR + "(Alterat).pdf"));
		new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetachedHashDoc).validar(altered);
		assertEquals("urn:oasis:names:tc:dss:1.0:resultmajor:Success", altered.getMsg().get("dss:ResultMajor"));
		assertTrue(altered.getMsg().get("dss:ResultMinor").endsWith(":invalid:incorrectSignature"));
		assertFalse(altered.isProcesOk());
	}

	/**
	 * Each createDefaultVO fills its request from file.properties, so this case passes only while
	 * those settings name a valid certificate, a signed PDF, a digest and a timestamp.
	 */
	public void testDefaultRequests() throws Exception {
		ValidacioCertificat certificat = new ValidacioCertificat();
		DigitalSignatureContentVo vo = certificat.createDefaultVO();
		certificat.validar(vo);
		assertTrue(vo.getMsg().get("dss:ResultMinor").endsWith(":valid:certificate:Definitive"));
		assertTrue(vo.isProcesOk());

		// The PDF goes over the client-certificate psishttps protocol; the signer and reason come back.
		ValidacioSignaturaPDF pdf = new ValidacioSignaturaPDF();
		vo = pdf.createDefaultVO();
		pdf.validar(vo);
		assertTrue(vo.isProcesOk());
		assertEquals("Usuari Prova", vo.getAtributs().get(ConstantsApplicacio.PDF_signant));
		assertEquals("Conformitat amb el pla de treball", vo.getAtributs().get(ConstantsApplicacio.PDF_raoSignatura));

		CreacioSegellDeTemps creacio = new CreacioSegellDeTemps();
		vo = creacio.createDefaultVO();
		creacio.crear(vo);
		assertTrue(vo.isProcesOk());
		// The created token is kept as XML text in the TIMESTAMP_signatura attribute, which is why
		// it can be searched with contains and later fed back as inline XML.
		assertTrue(((String) vo.getAtributs().get(ConstantsApplicacio.TIMESTAMP_signatura)).contains("TstInfo"));

		ValidacioSegellDeTemps segell = new ValidacioSegellDeTemps();
		vo = segell.createDefaultVO();
		segell.validar(vo);
		assertTrue(vo.isProcesOk());

		// The default CMS request names no signature: the server cannot read it.
		ValidacioSignatura signatura = new ValidacioSignatura(ValidacioSignatura.TipusSignatura.CMSdetached);
		vo = signatura.createDefaultVO();
		signatura.validar(vo);
		assertEquals("urn:oasis:names:tc:dss:1.0:resultmajor:RequesterError", vo.getMsg().get("dss:ResultMajor"));
		assertFalse(vo.isProcesOk());
	}

	/**
	 * Checks that crear still accepts a sign answer whose token sits as ds:Signature directly
	 * under SignatureObject rather than inside dss:Timestamp.
	 */
	public void testTimestampWithSignatureDirectlyUnderSignatureObject() throws Exception {
		CreacioSegellDeTemps creacio = new CreacioSegellDeTemps() {
			@Override
			protected void iniComunicacio() {
				// The real port has to be set up first; only then is it captured and wrapped, so
				// every call still reaches the server.
				super.iniComunicacio();
				// Copied into a final local because the anonymous class can capture only
				// effectively final locals, and port itself is about to be replaced.
				final SOAPport service = port;
				// The answer carries the ds:Signature without its dss:Timestamp.
				port = new SOAPport() {
					public SignResponseDocument sign(SignRequestDocument request) {
						SignResponseDocument response = service.sign(request);
						SignatureObjectType object = response.getSignResponse().getSignatureObject();
						// Order matters: the signature must be read out of the Timestamp before
						// unsetTimestamp removes it.
						object.setSignature(object.getTimestamp().getSignature());
						object.unsetTimestamp();
						return response;
					}

					public VerifyResponseDocument verify(VerifyRequestDocument request) {
						// Verification passes through unchanged.
						return service.verify(request);
					}
				};
			}
		};
		DigitalSignatureContentVo vo = creacio.createDefaultVO();
		creacio.crear(vo);
		assertTrue(vo.isProcesOk());
		// crear keeps the signature it took from the reshaped answer on the value object.
		assertNotNull(vo.getSignature());

		// The token kept from that answer validates against the same digest.
		ValidacioSegellDeTemps segell = new ValidacioSegellDeTemps();
		DigitalSignatureContentVo check = segell.createDefaultVO();
		// The default validation request keeps its own digest and only its token is swapped, so
		// both default requests must use the same digest.
		check.setInlineXML((String) vo.getAtributs().get(ConstantsApplicacio.TIMESTAMP_signatura));
		segell.validar(check);
		assertTrue(check.isProcesOk());
	}

	/**
	 * The plain DSS profile and OP_detallsProces are accepted, while the setters refuse
	 * OP_politica and the PDF profile with SignaturaInvalidAttributExcepcio and a fixed Catalan
	 * message.
	 */
	public void testX509CertificatVoChecksProfileAndOperations() throws Exception {
		// A single byte is accepted as the certificate, so only the attribute rules are exercised,
		// not certificate parsing.
		X509CertificatVo vo = new X509CertificatVo(new byte[] { 1 }, null,
				Arrays.asList(ConstantsApplicacio.OP_detallsProces), ConstantsApplicacio.PROTOCOL_perfilDSS);
		assertEquals(ConstantsApplicacio.PROTOCOL_perfilDSS, vo.getPerfil());
		try {
			vo.setOperacionsAddicionals(Collections.singletonList(ConstantsApplicacio.OP_politica));
			fail();
		} catch (SignaturaInvalidAttributExcepcio e) {
			assertEquals("Operaci\u00f3 addicional no permesa per a un certificat X509", e.getMessage());
		}
		try {
			vo.setPerfil(ConstantsApplicacio.PROTOCOL_perfilDSS_PDF);
			fail();
		} catch (SignaturaInvalidAttributExcepcio e) {
			assertEquals("Perfil no perm\u00e8s per a un certificat X509", e.getMessage());
		}
	}

	public void testCommonUtils() throws Exception {
		// convertToString left-pads with zeros to the width, so 42 at width 5 gives 00042; a wider
		// number, such as 12345 at width 3, is not cut.
		assertEquals("00042", CommonUtils.convertToString(42, 5));
		assertEquals("12345", CommonUtils.convertToString(12345, 3));
		assertTrue(CommonUtils.isPresentInList("b", new String[] { "a", "b" }));
		assertFalse(CommonUtils.isPresentInList("c", new String[] { "a", "b" }));
		// cleanNulls drops null entries and keeps the rest in their order.
		assertEquals(Arrays.asList("a", "b"), CommonUtils.cleanNulls(Arrays.asList("a", null, "b")));
		// getExceptionMessage walks the cause chain, writing class:message and a space for each
		// exception, with each cause on a new line after " -- ".
		assertEquals("java.lang.Exception:outer \n -- java.lang.IllegalStateException:inner ",
				CommonUtils.getExceptionMessage(new Exception("outer", new IllegalStateException("inner"))));

		// The settings resource is closed once read.
		final boolean[] closed = { false };
		// The mem: URL has its own handler, which serves "clau=valor" from memory; its stream's
		// close sets the flag, so the test can see whether getContextConfig closed the resource.
		final URL url = new URL(null, "mem:file.properties", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new URLConnection(u) {
					public void connect() {
					}

					public InputStream getInputStream() {
						return new ByteArrayInputStream("clau=valor".getBytes()) {
							public void close() {
								closed[0] = true;
							}
						};
					}
				};
			}
		});
		// getContextConfig finds its file through the thread's context class loader, and this
		// loader answers every resource name with the in-memory URL.
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(new ClassLoader(previous) {
			public URL getResource(String name) {
				return url;
			}
		});
		try {
			assertEquals("valor", CommonUtils.getContextConfig("file.properties").getProperty("clau"));
		} finally {
			// Restored in finally so that a failed assertion does not leave the fake loader in
			// place for later tests.
			Thread.currentThread().setContextClassLoader(previous);
		}
		assertTrue(closed[0]);
	}

	/**
	 * Pairs the signature with the SHA-1 digest of the document, the input that hash-document
	 * validation takes.
	 */
	private static DigitalSignatureContentVo hashVo(byte[] signature, byte[] document) throws Exception {
		DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
		vo.setSignature(signature);
		vo.setData(MessageDigest.getInstance("SHA-1").digest(document));
		return vo;
	}
}
