/*
 * Value object for a certificate request, adding raw certificate bytes to
 * DigitalSignatureContentVo. Every constructor first runs initCertificatVo, which sets the type,
 * picks the XSS profile and seeds the optional-attribute and extra-operation lists with defaults.
 * The three-argument constructor then passes caller values to the overridden setters. Those
 * setters append rather than replace and ignore null lists. The profile and operation setters
 * check values against constant arrays from ConstantsApplicacio and throw
 * SignaturaInvalidAttributExcepcio on anything outside them.
 */
package com.brabera.digitalsignature.vo;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.Messages;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Still a DigitalSignatureContentVo, so it can be passed to the bean operations that take that
 * type.
 */
@Deprecated
public class X509CertificatVo extends DigitalSignatureContentVo implements Serializable, ConstantsApplicacio {

	private static final long serialVersionUID = 4234773069424659290L;

	/**
	 * Holds the caller's array reference, so later changes to that array show through here.
	 */
	protected byte[] X509Certificate;

	public X509CertificatVo() {
		initCertificatVo();
	}

	public X509CertificatVo(byte[] stream) {
		initCertificatVo();
		this.X509Certificate = stream;
	}

	public X509CertificatVo(
			byte[] stream, 
			List<String> attributsOpcionals,
			List<String> operacionsAddicionals,
			String perfil
			) throws SignaturaInvalidAttributExcepcio, NullPointerException {
		// A null perfil is not in the allowed list, so setPerfil throws. By then the defaults and
		// caller attributes have already been added, and the operations are never set.
		initCertificatVo();
		this.X509Certificate = stream;
		// DigitalSignatureContentVo 
		this.setAttributsOpcionals(attributsOpcionals);
		this.setPerfil(perfil);
		this.setOperacionsAddicionals(operacionsAddicionals);
	}

	public void initCertificatVo() {
		/*
		 * El valor defecte per un X509Certificate és TYPE_X509Certificate.<br>
		 */ 
		type = TYPE.TYPE_X509Certificate;
		
		// elecció perfil XSS per defecte
		
		try {
			// If this URN is not in X509CertificateAtributs, the exception is swallowed and perfil
			// keeps its earlier value.
			setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS");
		} catch (SignaturaInvalidAttributExcepcio e){
			
		}
		
		
		// Defaults are appended to whatever the lists already hold, not assigned.
		attributsOpcionals.addAll(Arrays.asList(X509CertificateAtributsDefecte));
		operacionsAddicionals.addAll(Arrays.asList(X509CertificateOperacionsDefecte));
	}

	/**
	 * Override DigitalSignatureContentVo per si es crida setAttributsOpcionals(null)
	 * 
	 * @see com.brabera.digitalsignature.vo.DigitalSignatureContentVo#setAttributsOpcionals(java.util.List)
	 */
	@Override
	public void setAttributsOpcionals(List<String> attributsOpcionals) throws SignaturaInvalidAttributExcepcio {
		
		// A null list leaves the defaults alone; otherwise entries are appended with no check
		// against any allowed list.
		if(attributsOpcionals != null) {

			this.attributsOpcionals.addAll(attributsOpcionals);

		}

	}

	/**
	 * Override DigitalSignatureContentVo per si es crida setOperacionsAddicionals(null)
	 * 
	 * @param operacionsAddicionals La llista d'operacions addicionals
	 * @throws SignaturaInvalidAttributExcepcio
	 */
	@Override
	public void setOperacionsAddicionals(List<String> operacionsAddicionals) throws SignaturaInvalidAttributExcepcio {
		
		if (operacionsAddicionals != null) {

			List<String> listX509CertificateOperacions = Arrays.asList(X509CertificateOperacions);

			for(String operacioOpcional : operacionsAddicionals){
				// Entries are checked one at a time. If the third entry is invalid, the first two
				// are already added when the exception is thrown.
				if(!listX509CertificateOperacions.contains(operacioOpcional))
					throw new SignaturaInvalidAttributExcepcio(Messages.getString("X509CertificatVo.1"));
				this.operacionsAddicionals.add(operacioOpcional);
			}

		}

	}

	@Override
	public void setPerfil(String perfil) throws SignaturaInvalidAttributExcepcio {

		// perfil must be one of X509CertificateAtributs; null or any other string throws and
		// leaves the previous profile in place.
		List<String> listX509CertificateAtributs = Arrays.asList(X509CertificateAtributs);

		if(listX509CertificateAtributs.contains(perfil))
			this.perfil = perfil;
		else throw new SignaturaInvalidAttributExcepcio(Messages.getString("X509CertificatVo.2"));

	}
	
	public byte[] getX509Certificate() {
		return X509Certificate;
	}

	/**
	 * Replaces only the bytes; the type, profile and lists set up earlier are untouched.
	 */
	public void setX509Certificate(byte[] certificate) {
		X509Certificate = certificate;
	}

}
