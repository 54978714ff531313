/*
 * Boots the embedded container once for the class through ProveidorSignaturaClient.boot. It then
 * calls the bean through its remote home, its local home and the login home, and checks each
 * operation's result minor code or extracted attributes. Resources come from the class path
 * through Utils: the CMS files are Base64 text, while the certificates and the signed PDF are raw
 * bytes.
 */
package com.brabera.digitalsignature.ejbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.core.Utils;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.login.ejbs.ProveidorSignaturaLoginHome;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;
import com.brabera.digitalsignature.vo.X509CertificatVo;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import javax.naming.Context;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bean's operations through the views the embedded container serves, against the stand-in
 * DSS server.
 */
public class ProveidorSignaturaTest {

	/**
	 * Minor code of a signature valid over all documents, which the timestamp check expects as
	 * well.
	 */
	private static final String VALID = "urn:oasis:names:tc:dss:1.0:resultminor:valid:signature:onAllDocuments";
	/**
	 * The trailing space belongs to the resource names; DOC.trim() drops it for the signed-PDF
	 * name.
	 */
	private static final String DOC = "signaturadigital/CPISR-1/usuari_platreball_portada ";
	private static Context context;

	@BeforeClass
	public static void boot() throws Exception {
		context = ProveidorSignaturaClient.boot();
	}

	@Test
	public void remoteHomeOperations() throws Exception {
		ProveidorSignatura bean = ((ProveidorSignaturaHome) context.lookup(ProveidorSignaturaHome.JNDI_NAME)).create();
		DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
		vo.setCertificate(Utils.getBytesFromFile("signaturadigital/certificats/usuari.cer"));
		// Only the NIF attribute is requested, and the answer is expected to carry it under the
		// same key.
		vo.setAttributsOpcionals(Arrays.asList(ConstantsApplicacio.CERT_NIF));
		vo = bean.validateCertificatX509(vo);
		assertTrue(vo.isProcesOk());
		assertEquals("00000000T", vo.getAtributs().get(ConstantsApplicacio.CERT_NIF));

		byte[] signature = Utils.readBase64File(DOC + "(cms.signature Actiu).dat");
		byte[] document = Utils.readBase64File(DOC + "(cms.doc Actiu).dat");
		assertEquals(VALID, bean.validateSignatureCMSdetached(cms(signature, document)).getMsg().get("dss:ResultMinor"));
		assertEquals(VALID, bean.validateSignatureCMSdetachedDocument(cms(signature, document)).getMsg().get("dss:ResultMinor"));
		// getDigest must equal a local SHA-1 of the same bytes, and that digest then replaces the
		// document in the hash-document check.
		byte[] digest = bean.getDigest(document);
		assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(document), digest);
		assertEquals(VALID, bean.validateSignatureCMSdetachedHashDocument(cms(signature, digest)).getMsg().get("dss:ResultMinor"));

		vo = new DigitalSignatureContentVo();
		// The PDF carries its signatures inside itself, so only data is set.
		vo.setData(Utils.getBytesFromFile(DOC.trim() + "_signada (Actiu).pdf"));
		assertEquals(VALID, bean.validateSignaturePDF(vo).getMsg().get("dss:ResultMinor"));

		// null: the bean builds the default request from file.properties
		DigitalSignatureContentVo stamp = bean.createTimestamp(null);
		assertTrue(stamp.isProcesOk());
		vo = new DigitalSignatureContentVo();
		// This stored digest is sent together with the token, so it must be the digest the default
		// timestamp request was made over.
		vo.setData(Utils.readBase64File("signaturadigital/timestamp/timestamp-digest.dat"));
		vo.setInlineXML((String) stamp.getAtributs().get(ConstantsApplicacio.TIMESTAMP_signatura));
		assertEquals(VALID, bean.validateTimestamp(vo).getMsg().get("dss:ResultMinor"));
	}

	@Test
	public void localHomeAndLoginView() throws Exception {
		// The local view has its own JNDI name, and a null request makes it check the default
		// certificate, which is expected to be valid.
		ProveidorSignaturaLocal local = ((ProveidorSignaturaLocalHome) context.lookup(ProveidorSignaturaLocalHome.JNDI_NAME)).create();
		assertTrue(local.validateCertificatX509(null).getMsg().get("dss:ResultMinor").endsWith(":valid:certificate:Definitive"));

		DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
		vo.setCertificate(Utils.getBytesFromFile("signaturadigital/certificats/usuari_revocat.cer"));
		// The login home offers the same certificate check, and a revoked certificate comes back
		// as a result code, not an exception.
		vo = ((ProveidorSignaturaLoginHome) context.lookup(ProveidorSignaturaLoginHome.JNDI_NAME)).create().validateCertificatX509(vo);
		assertTrue(vo.getMsg().get("dss:ResultMinor").endsWith(":invalid:certificate:Revoked"));
	}

	@Test
	public void x509CertificatVoChecksProfileAndOperations() throws Exception {
		// The same attribute rules as in DssClientTest, checked again from this module's class
		// path.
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

	/**
	 * Pairs a signature with data, which is the document or its digest depending on the operation
	 * called.
	 */
	private static DigitalSignatureContentVo cms(byte[] signature, byte[] data) {
		DigitalSignatureContentVo vo = new DigitalSignatureContentVo();
		vo.setSignature(signature);
		vo.setData(data);
		return vo;
	}
}
