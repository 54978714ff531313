/*
 * Local counterpart of ProveidorSignaturaLogin, offering only certificate validation and no
 * RemoteException.
 */
package com.brabera.digitalsignature.login.ejbs;

import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import javax.ejb.EJBLocalObject;

public interface ProveidorSignaturaLoginLocal extends EJBLocalObject {

	public DigitalSignatureContentVo validateCertificatX509(DigitalSignatureContentVo inVo) throws Exception;

}
