/*
 * Session bean holding the signature operations declared by the ProveidorSignatura interfaces.
 * Each operation builds a fresh worker from the core package and substitutes that worker's default
 * value object when the caller passes null. It then runs the worker on that object and returns the
 * same object, so results come back inside it. No fields are kept, so calls share no state;
 * getDigest stands apart and hashes raw bytes with SHA-1.
 */
package com.brabera.digitalsignature.ejbs;

import com.brabera.digitalsignature.core.CreacioSegellDeTemps;
import com.brabera.digitalsignature.core.ValidacioCertificat;
import com.brabera.digitalsignature.core.ValidacioSegellDeTemps;
import com.brabera.digitalsignature.core.ValidacioSignatura;
import com.brabera.digitalsignature.core.ValidacioSignatura.TipusSignatura;
import com.brabera.digitalsignature.core.ValidacioSignaturaPDF;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.ejb.SessionBean;

/**
 * Declared abstract, so the SessionBean callbacks it does not define must come from a concrete
 * subclass.
 */
public abstract class ProveidorSignaturaBean implements SessionBean {
	
	
	/**
	 * Nothing to set up, since every business method creates its own worker.
	 */
	public void ejbCreate( ) {
		
	}

	
	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception {
		ValidacioCertificat validarCertificat = new ValidacioCertificat();
		// A null argument is not an error: the worker's default object is used, so the caller
		// still gets a result object back.
		if (inVo == null)
			inVo = validarCertificat.createDefaultVO();
		// Any return value of validar is ignored; the caller sees only what the worker leaves in
		// inVo.
		validarCertificat.validar(inVo);
		return inVo;
	}
	
	
	public DigitalSignatureContentVo validateSignatureCMSdetached(DigitalSignatureContentVo inVo) throws Exception {
		// The three CMS methods differ only in the TipusSignatura given to the worker here.
		ValidacioSignatura validarSign = new ValidacioSignatura(TipusSignatura.CMSdetached);
		if (inVo == null)
			inVo = validarSign.createDefaultVO();
		validarSign.validar(inVo);
		return inVo;
	}

	public DigitalSignatureContentVo validateSignatureCMSdetachedHashDocument(DigitalSignatureContentVo inVo) throws Exception {
		ValidacioSignatura validarSign = new ValidacioSignatura(TipusSignatura.CMSdetachedHashDoc);
		if (inVo == null)
			inVo = validarSign.createDefaultVO();
		validarSign.validar(inVo);
		return inVo;
	}
	
	public DigitalSignatureContentVo validateSignatureCMSdetachedDocument(DigitalSignatureContentVo inVo) throws Exception {
		ValidacioSignatura validarSign = new ValidacioSignatura(TipusSignatura.CMSdetachedDoc);
		if (inVo == null)
			inVo = validarSign.createDefaultVO();
		validarSign.validar(inVo);
		return inVo;
	}
	
	public DigitalSignatureContentVo validateSignaturePDF(DigitalSignatureContentVo inVo) throws Exception {
		ValidacioSignaturaPDF validarSign = new ValidacioSignaturaPDF();
		if (inVo == null)
			inVo = validarSign.createDefaultVO();
		validarSign.validar(inVo);
		return inVo;
	}

	public DigitalSignatureContentVo createTimestamp(DigitalSignatureContentVo inVo) throws Exception {
		CreacioSegellDeTemps crearST = new CreacioSegellDeTemps();
		if (inVo == null)
			inVo = crearST.createDefaultVO();
		// The created timestamp reaches the caller only through inVo, since crear's return value
		// is not used.
		crearST.crear(inVo);
		return inVo;
	}
	
	public DigitalSignatureContentVo validateTimestamp(DigitalSignatureContentVo inVo) throws Exception {
		ValidacioSegellDeTemps validarST = new ValidacioSegellDeTemps();
		if (inVo == null)
			inVo = validarST.createDefaultVO();
		validarST.validar(inVo);
		return inVo;
	}
	
	/**
	 * Returns the 20-byte SHA-1 hash of the whole buffer.
	 */
	public byte[] getDigest(byte[] buf) {
		
		try {
			
			// getInstance returns a new digest object on each call, so concurrent calls do not
			// share hashing state.
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			sha.update(buf);
			return sha.digest();
		
		} catch (NoSuchAlgorithmException e) {
			// SHA-1 is an algorithm every Java platform must provide, so this branch is not
			// expected; wrapping it keeps the checked exception out of the signature.
			throw new RuntimeException(e);
		}
	}
}
