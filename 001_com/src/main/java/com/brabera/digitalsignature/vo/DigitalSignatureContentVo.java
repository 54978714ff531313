/*
 * Serializable value object that carries a signature request and its outcome between callers. It
 * holds the document, certificate and signature bytes, inline XML, optional attribute and
 * extra-operation lists, a profile, a generic attribute map, a TYPE, a message map and a success
 * flag. The base setters only assign. Subclasses such as X509CertificatVo override the list and
 * profile setters to validate or append, which is why those setters declare
 * SignaturaInvalidAttributExcepcio.
 */
package com.brabera.digitalsignature.vo;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DigitalSignatureContentVo implements Serializable, ConstantsApplicacio{

	private static final long serialVersionUID = -8757957805503697597L;
	protected byte[] data;
	protected byte[] certificate;
	protected byte[] signature;
	protected String inlineXML;
	/**
	 * Both lists start as empty mutable ArrayLists so subclass initialisers can append defaults
	 * right after construction. The full constructor and the setters replace them with the
	 * caller's list, which may be null.
	 */
	protected List<String> attributsOpcionals = new ArrayList<String>();
	protected List<String> operacionsAddicionals = new ArrayList<String>();
	protected String perfil;
	protected HashMap<?,?> atributs;
	protected TYPE type;
	protected HashMap<String,String> msg;
	protected boolean procesOk;
	
	public DigitalSignatureContentVo(){
		super();
	}
	public DigitalSignatureContentVo(byte[] inDocument){
		this.data=inDocument;
	}
	/**
	 * Assigns every argument as given, null lists included. Data, certificate, signature and msg
	 * stay null and procesOk stays false.
	 */
	public DigitalSignatureContentVo(	String inlineXML,
		    							List<String> attributsOpcionals,
		    							List<String> operacionsAddicionals,
		    							String perfil,
		    							HashMap<?,?> atributs,
		    							TYPE type){
		this.inlineXML=inlineXML;
		this.attributsOpcionals=attributsOpcionals;
		this.operacionsAddicionals=operacionsAddicionals;
		this.perfil=perfil;
		this.atributs=atributs;
		this.type=type;
	}
	public HashMap<?, ?> getAtributs() {
		return atributs;
	}
	public void setAtributs(HashMap<?, ?> atributs) {
		this.atributs = atributs;
	}
	public List<String> getAttributsOpcionals() {
		return attributsOpcionals;
	}
	/**
	 * Here the list is only replaced and nothing is thrown; the declared exception exists for
	 * overriding subclasses.
	 */
	public void setAttributsOpcionals(List<String> attributsOpcionals)
			throws SignaturaInvalidAttributExcepcio {
		this.attributsOpcionals = attributsOpcionals;
	}
	public String getInlineXML() {
		return inlineXML;
	}
	public void setInlineXML(String inlineXML) {
		this.inlineXML = inlineXML;
	}
	public List<String> getOperacionsAddicionals() {
		return operacionsAddicionals;
	}
	public void setOperacionsAddicionals(List<String> operacionsAddicionals)
			throws SignaturaInvalidAttributExcepcio {
		this.operacionsAddicionals = operacionsAddicionals;
	}
	public String getPerfil() {
		return perfil;
	}
	public void setPerfil(String perfil) throws SignaturaInvalidAttributExcepcio {
		this.perfil = perfil;
	}
	public TYPE getType() {
		return type;
	}
	public void setType(TYPE type) {
		this.type = type;
	}
	public HashMap<String, String> getMsg() {
		return msg;
	}
	public void setMsg(HashMap<String, String> msg) {
		this.msg = msg;
	}
	public boolean isProcesOk() {
		return procesOk;
	}
	public void setProcesOk(boolean procesOk) {
		this.procesOk = procesOk;
	}
	/**
	 * Byte arrays are stored and returned by reference, so a caller changing the array after a set
	 * or get changes this object's content too.
	 */
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public byte[] getCertificate() {
		return certificate;
	}
	public void setCertificate(byte[] certificate) {
		this.certificate = certificate;
	}
	public byte[] getSignature() {
		return signature;
	}
	public void setSignature(byte[] signature) {
		this.signature = signature;
	}
	
	
	
}
