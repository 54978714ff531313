/*
 * Remote home for the login variant. create() yields a ProveidorSignaturaLogin, and COMP_NAME is
 * the env-relative reference while JNDI_NAME is the global name.
 */
package com.brabera.digitalsignature.login.ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProveidorSignaturaLoginHome extends EJBHome {

	public static final String COMP_NAME = "java:comp/env/ejb/ProveidorSignaturaLogin";
	
	public static final String JNDI_NAME = "ejb/ProveidorSignaturaLogin";

	public ProveidorSignaturaLogin create() throws CreateException, RemoteException;
	
}
