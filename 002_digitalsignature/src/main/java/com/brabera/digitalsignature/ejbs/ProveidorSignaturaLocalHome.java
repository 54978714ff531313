/*
 * Local home that hands out ProveidorSignaturaLocal from create(); COMP_NAME is the java:comp/env
 * reference and JNDI_NAME the bare local binding.
 */
package com.brabera.digitalsignature.ejbs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ProveidorSignaturaLocalHome extends EJBLocalHome {

	public static final String COMP_NAME = "java:comp/env/ejb/ProveidorSignaturaLocal";
	
	public static final String JNDI_NAME = "ProveidorSignaturaLocal";

	public ProveidorSignaturaLocal create() throws CreateException;
}
