/*
 * Runs a single bean operation from the command line. boot builds a JNDI context on the local
 * OpenEJB client factory, and main looks the home up, creates the bean, and reads up to two files.
 * When no file is given, the value object stays null and the operation is called with null.
 * Otherwise the files go into the fields the chosen operation reads. getDigest and createTimestamp
 * also write their output next to the first file. The test class reuses boot for its own context.
 */
package com.brabera.digitalsignature.ejbs;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Example client: boots the embedded EJB container with this module, looks the remote home up by
 * its JNDI_NAME and calls the operation named on the command line with the files given (raw
 * bytes), or with null so that the bean builds its default request from file.properties.
 *
 *   validateCertificatX509 [certificate]        validateSignaturePDF [pdf]
 *   validateSignatureCMSdetached|validateSignatureCMSdetachedDocument [signature document]
 *   validateSignatureCMSdetachedHashDocument [signature digest]
 *   getDigest file (writes file.sha1)            createTimestamp [digest] (writes digest.timestamp.xml)
 *   validateTimestamp [digest timestamp.xml]
 */
public class ProveidorSignaturaClient {

	public static Context boot() throws Exception {
		Properties properties = new Properties();
		// LocalInitialContextFactory starts OpenEJB inside this JVM, so the beans on the class
		// path are deployed when the first context is built.
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.LocalInitialContextFactory");
		return new InitialContext(properties);
	}

	public static void main(String[] args) throws Exception {
		Context context = boot();
		ProveidorSignatura bean = ((ProveidorSignaturaHome) context.lookup(ProveidorSignaturaHome.JNDI_NAME)).create();
		// The operation name is required; with no arguments this line throws
		// ArrayIndexOutOfBoundsException.
		String operation = args[0];
		// Files are read whole and as they are, unlike Utils, which resolves class-path resources
		// and may decode Base64.
		byte[] first = args.length > 1 ? Files.readAllBytes(new File(args[1]).toPath()) : null;
		byte[] second = args.length > 2 ? Files.readAllBytes(new File(args[2]).toPath()) : null;
		// getDigest takes raw bytes, not a value object, so it is handled before one is built.
		if ("getDigest".equals(operation)) {
			byte[] digest = bean.getDigest(first);
			Files.write(new File(args[1] + ".sha1").toPath(), digest);
			// %040x pads the positive BigInteger to 40 hex digits, the length of a 20-byte SHA-1,
			// so leading zero bytes still print, for example as "00…".
			System.out.println("SHA-1: " + String.format("%040x", new java.math.BigInteger(1, digest)));
			return;
		}
		// A value object is built only when a first file exists, so with no file the bean receives
		// null.
		DigitalSignatureContentVo vo = first == null ? null : new DigitalSignatureContentVo();
		if ("validateCertificatX509".equals(operation)) {
			if (vo != null) {
				vo.setCertificate(first);
				// The certificate check asks for the default list of optional attributes.
				vo.setAttributsOpcionals(Arrays.asList(ConstantsApplicacio.X509CertificateAtributsDefecte));
			}
			vo = bean.validateCertificatX509(vo);
		} else if ("validateSignaturePDF".equals(operation)) {
			if (vo != null) {
				vo.setData(first);
			}
			vo = bean.validateSignaturePDF(vo);
		} else if ("createTimestamp".equals(operation)) {
			if (vo != null) {
				vo.setData(first);
			}
			vo = bean.createTimestamp(vo);
			// The token is written only when a file was given and the answer holds a
			// TIMESTAMP_signatura attribute, since the output name comes from the first file.
			if (first != null && vo.getAtributs() != null && vo.getAtributs().get(ConstantsApplicacio.TIMESTAMP_signatura) != null) {
				Files.write(new File(args[1] + ".timestamp.xml").toPath(),
						((String) vo.getAtributs().get(ConstantsApplicacio.TIMESTAMP_signatura)).getBytes("UTF-8"));
			}
		} else if ("validateTimestamp".equals(operation)) {
			if (vo != null) {
				vo.setData(first);
				// The second file holds the timestamp token as UTF-8 XML text, while the first
				// holds the digest it was made over.
				vo.setInlineXML(new String(second, "UTF-8"));
			}
			vo = bean.validateTimestamp(vo);
		} else {
			// The three CMS operations share this layout: the first file is the signature, and the
			// second is the document or its digest.
			if (vo != null) {
				vo.setSignature(first);
				vo.setData(second);
			}
			if ("validateSignatureCMSdetached".equals(operation)) {
				vo = bean.validateSignatureCMSdetached(vo);
			} else if ("validateSignatureCMSdetachedDocument".equals(operation)) {
				vo = bean.validateSignatureCMSdetachedDocument(vo);
			} else if ("validateSignatureCMSdetachedHashDocument".equals(operation)) {
				vo = bean.validateSignatureCMSdetachedHashDocument(vo);
			} else {
				throw new IllegalArgumentException("unknown operation " + operation);
			}
		}
		System.out.println("getMsg(): " + vo.getMsg());
		System.out.println("getAtributs(): " + vo.getAtributs());
		System.out.println("isProcesOk(): " + vo.isProcesOk());
	}
}
