/*
 * A plain java.rmi.Remote interface, not an EJBObject, declaring the same operations as
 * ProveidorSignatura under the same names. Its signatures must stay in step with
 * ProveidorSignaturaBean, since each method matches a bean method.
 */
package com.brabera.digitalsignature.ejbs;

import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ProveidorSignaturaEndpoint extends Remote {

	/**
	 * Declares Exception as well as RemoteException, so callers must handle whatever the worker
	 * throws.
	 */
	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetached(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetachedHashDocument(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignatureCMSdetachedDocument(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateSignaturePDF(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo createTimestamp(DigitalSignatureContentVo inVo) throws Exception, RemoteException;
	public DigitalSignatureContentVo validateTimestamp(DigitalSignatureContentVo inVo) throws Exception, RemoteException;

	/**
	 * Declares only RemoteException; the bean turns its one checked failure into a
	 * RuntimeException.
	 */
	public byte[] getDigest(byte[] certificats) throws RemoteException;

}
