/*
 * Remote component interface of the signature provider, obtained from
 * ProveidorSignaturaHome.create() and implemented by ProveidorSignaturaBean. Its seven validation
 * and timestamp operations each take and return a DigitalSignatureContentVo, so the request and
 * its results travel in one object.
 */
package com.brabera.digitalsignature.ejbs;

import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * @see com.brabera.digitalsignature.ejbs.ProveidorSignaturaBean
 *  
 */
public interface ProveidorSignatura extends EJBObject {

	/**
	 * The bean fills in the object passed and returns that same instance; a null argument is
	 * replaced by a default object from the worker before it runs.
	 */
	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetached(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetachedHashDocument(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetachedDocument(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignaturePDF(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	/**
	 * Creates a timestamp rather than checking one, but uses the same value-object pattern.
	 */
	public DigitalSignatureContentVo createTimestamp(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateTimestamp(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	
	/**
	 * Computes the SHA-1 digest of a byte array. 
	 * @throws RemoteException
	 */
	public byte[] getDigest(byte [] certificats) throws RemoteException;
	
}
