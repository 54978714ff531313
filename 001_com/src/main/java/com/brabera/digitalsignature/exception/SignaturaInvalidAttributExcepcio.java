/*
 * Checked NoSuchFieldException subtype that the X509CertificatVo setters throw when a profile or
 * operation is not in its allowed list.
 */
package com.brabera.digitalsignature.exception;

public class SignaturaInvalidAttributExcepcio extends NoSuchFieldException {

	private static final long serialVersionUID = 7399732968951094158L;

	public SignaturaInvalidAttributExcepcio() {
		super();
	}

	public SignaturaInvalidAttributExcepcio(String inString) {
		super(inString);
	}
}
