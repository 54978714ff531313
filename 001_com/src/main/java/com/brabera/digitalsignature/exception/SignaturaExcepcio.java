/*
 * Plain checked exception with an optional detail message and no state beyond what Exception
 * already holds.
 */
package com.brabera.digitalsignature.exception;

public class SignaturaExcepcio extends Exception {

	private static final long serialVersionUID = -4052549094080642659L;

	public SignaturaExcepcio() {
		super();
	}
	
	public SignaturaExcepcio(String inString) {
		super(inString);
	}
}
