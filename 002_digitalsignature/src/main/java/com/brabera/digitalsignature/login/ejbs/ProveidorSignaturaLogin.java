/*
 * Remote interface narrowed to X.509 certificate validation, using the same value object as
 * ProveidorSignatura.
 */
package com.brabera.digitalsignature.login.ejbs;

import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface ProveidorSignaturaLogin extends EJBObject {

	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception, RemoteException;

}
