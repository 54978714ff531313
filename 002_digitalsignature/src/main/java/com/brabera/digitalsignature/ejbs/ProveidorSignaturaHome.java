/*
 * Remote home of the signature provider: clients look it up and call create() to get a
 * ProveidorSignatura.
 */
package com.brabera.digitalsignature.ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ProveidorSignaturaHome extends EJBHome {

	/**
	 * Name relative to the component's java:comp/env; JNDI_NAME below is the global binding.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/ProveidorSignatura";
	public static final String JNDI_NAME = "ejb/ProveidorSignatura";

	public ProveidorSignatura create() throws CreateException, RemoteException;
}
