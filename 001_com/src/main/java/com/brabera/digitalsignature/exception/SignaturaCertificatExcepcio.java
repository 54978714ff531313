/*
 * Checked exception that extends NoSuchFieldException, so handlers for that type or
 * ReflectiveOperationException also catch it.
 */
package com.brabera.digitalsignature.exception;

public class SignaturaCertificatExcepcio extends NoSuchFieldException {

	private static final long serialVersionUID = 8767926310995530344L;
	public SignaturaCertificatExcepcio() {
		super();
	}

	public SignaturaCertificatExcepcio(String inString) {
		super(inString);
	}
}
