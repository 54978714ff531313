package com.brabera.digitalsignature.ejbs;

import javax.ejb.SessionContext;

/**
 * Concrete session class that the container deploys for ProveidorSignaturaBean: the bean keeps no
 * state, so its life-cycle callbacks have nothing to do.
 */
public class ProveidorSignaturaSession extends ProveidorSignaturaBean {

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext context) {
	}
}
