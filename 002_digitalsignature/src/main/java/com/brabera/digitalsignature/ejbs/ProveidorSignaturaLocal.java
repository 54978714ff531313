/*
 * Local view of the signature provider for callers in the same container. It has the same
 * operations as ProveidorSignatura, but none declares RemoteException because local calls do not
 * go through RMI.
 */
package com.brabera.digitalsignature.ejbs;

import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import javax.ejb.EJBLocalObject;

public interface ProveidorSignaturaLocal extends EJBLocalObject {

	/**
	 * Local calls pass the value object by reference, so for a non-null inVo the caller's own
	 * object already holds the results the bean wrote.
	 */
	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo validateSignatureCMSdetached(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo validateSignatureCMSdetachedHashDocument(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo validateSignatureCMSdetachedDocument(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo validateSignaturePDF(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo createTimestamp(DigitalSignatureContentVo inVo) throws Exception;
	public DigitalSignatureContentVo validateTimestamp(DigitalSignatureContentVo inVo) throws Exception;
	
	/**
	 * Computes the SHA-1 digest of a byte array. 
	 */
	public byte[] getDigest(byte [] certificats);
	
}
