package com.brabera.digitalsignature.vo;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.Messages;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * Clase que agrupa todos los atributos que describen una entrada 
 * del servicio core, asi como el resultado de la llamada en 
 * formato XML.
 */
@Deprecated
public class X509CertificatVo extends DigitalSignatureContentVo implements Serializable, ConstantsApplicacio {

	private static final long serialVersionUID = 4234773069424659290L;
	/**
	 * Raw certificate bytes, kept apart from the inherited certificate field.
	 */
	protected byte[] X509Certificate;
	
	/**
	 * Devuelve una objeto X509CertificatVo instanciado.
	 */
	public X509CertificatVo(){
		super();
		initCertificatVo();
	}

	/**
	 * Devuelve una objeto X509CertificatVo con los atributos 
	 * principales ya instanciados.
	 * 
	 * @param stream
	 */
	public X509CertificatVo(byte[] stream) {
		// The implicit super() still runs first, so the inherited lists exist before
		// initCertificatVo fills them.
		initCertificatVo();
		this.X509Certificate=stream;
	}
	
	public X509CertificatVo(byte[] stream, List<String> attributsOpcionals, List<String> operacionsAddicionals,String perfil) throws SignaturaInvalidAttributExcepcio, NullPointerException{
		initCertificatVo();
		this.X509Certificate=stream;
		// These calls reach the overrides below. Options are appended after the defaults, the
		// profile replaces the default one, and an unknown profile or operation throws.
		this.setAttributsOpcionals(attributsOpcionals);
		this.setPerfil(perfil);
		this.setOperacionsAddicionals(operacionsAddicionals);
	}
	
	/**
	 * Inicializa los atributos principales de un objeto X509CertificatVo.
	 */
	public void initCertificatVo(){
		// Every constructor calls this. Calling it again appends the default options a second
		// time.
		type=ConstantsApplicacio.TYPE.TYPE_X509Certificate;
		try {
			setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS"); //valor por defecto
		} catch (SignaturaInvalidAttributExcepcio e) {}
		attributsOpcionals.addAll(Arrays.asList(X509CertificateAtributsDefecte));
		operacionsAddicionals.addAll(Arrays.asList(X509CertificateOperacionsDefecte));
	}

	@Override
	public void setAttributsOpcionals(List<String> attributsOpcionals) throws SignaturaInvalidAttributExcepcio{
		// Appends instead of replacing, and entries are not checked. Null or empty input leaves
		// the list unchanged.
		if (attributsOpcionals!=null && attributsOpcionals.size()>0)
			this.attributsOpcionals.addAll(attributsOpcionals);
	}
	
	@Override
	public void setOperacionsAddicionals(List<String> operacionsAddicionals) throws SignaturaInvalidAttributExcepcio{
		if (operacionsAddicionals!=null && operacionsAddicionals.size()>0){
				List<String>listX509CertificateOperacions=Arrays.asList(X509CertificateOperacions);
				for (String operacioOpcional:operacionsAddicionals){
					// Entries are added one at a time. When an unknown one throws, the valid
					// entries before it are already in the list.
					if (listX509CertificateOperacions.contains(operacioOpcional)){
						this.operacionsAddicionals.add(operacioOpcional);
					}else{
						throw new SignaturaInvalidAttributExcepcio(Messages.getString("X509CertificatVo.1")); //$NON-NLS-1$							
				}
			}
		}
	}
	
	@Override
	public void setPerfil(String perfil) throws SignaturaInvalidAttributExcepcio{
		List<String>listX509CertificateAtributs=Arrays.asList(X509CertificateAtributs);
		// Only values in X509CertificateAtributs are accepted; on rejection perfil is left
		// unchanged.
		if (listX509CertificateAtributs.contains(perfil)){
			this.perfil=perfil;
		}else{
			throw new SignaturaInvalidAttributExcepcio(Messages.getString("X509CertificatVo.2"));
		}
	}
	
	
	/**
	 * @return the X509Certificate
	 */
	public byte[] getX509Certificate() {
		return X509Certificate;
	}

	/**
	 * @param certificate the X509Certificate to set
	 */
	public void setX509Certificate(byte[] certificate) {
		X509Certificate = certificate;
	}	
}
