/*
 * Local home returning ProveidorSignaturaLoginLocal from create(); unlike the remote names, its
 * JNDI_NAME has no ejb/ prefix.
 */
package com.brabera.digitalsignature.login.ejbs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ProveidorSignaturaLoginLocalHome extends EJBLocalHome {

	public static final String COMP_NAME = "java:comp/env/ejb/ProveidorSignaturaLoginLocal";

	public static final String JNDI_NAME = "ProveidorSignaturaLoginLocal";

	public ProveidorSignaturaLoginLocal create() throws CreateException;
	
}
