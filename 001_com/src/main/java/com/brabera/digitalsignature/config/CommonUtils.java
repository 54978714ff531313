package com.brabera.digitalsignature.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Final holder of static helpers; it declares no instance fields.
 */
public final class CommonUtils implements Serializable {
 
	private static final long serialVersionUID = 6366255861190004172L;

	/**
	 * buscamos si un valor existe en el listado de valorees
	 */
	public static boolean isPresentInList(final String valor, final String[] llistaValors) {	
		// A null value, a null array or an empty array all give false.
		if (valor==null || llistaValors == null || llistaValors.length == 0){
			return false;
		} else{
			boolean trobat = false;
			for (final String comparar : llistaValors) {
				trobat = comparar.equals(valor);
				if (trobat) {
					break;
				}					
			}
			return trobat;
		}

	}	
	
	
	/**
	 * Metodo que transforma un number (int, double, float,...) a un String de numero_caracteres. En caso de ser mayor el
	 * valor del number a numero_caracteres se devuelve el propio valor
	 * 
	 * @param numero
	 *            - Number a transformar
	 * @param nombreCaracters
	 *            - Número de digitos que se necesita en el String
	 * @return String - number transformado en String de num_caracteres
	 */
	public static String convertToString(final Number numero, final int nombreCaracters) {
		String result = null;
		if (numero == null) {
			return null;
		}

		// Pads on the left with zeros up to nombreCaracters, e.g. (42, 5) gives "00042"; a value
		// already that long or longer is returned as is, so (12345, 3) gives "12345".
		final String parcial = numero + "";
		if (parcial.length() >= nombreCaracters) {
			result = numero.toString();
		} else {
			final StringBuffer resultat = new StringBuffer(nombreCaracters);
			for (int i = 0; i < (nombreCaracters - parcial.length()); i++) {
				resultat.append("0");
			}
			resultat.append(parcial);
			result = resultat.toString();
		}
		return result;
	}

	public static String getExceptionMessage(final Throwable e) {
		String lsResp = "";
		if (e != null) {
			// Recursion walks the cause chain; each nested cause goes on its own line after " --
			// ", and a null throwable gives "".
			String cause = getExceptionMessage(e.getCause());
			if (!"".equals(cause)) {
				cause = "\n -- " + cause;
			}

			lsResp = e.getClass().getName() + ":" + e.getMessage() + " " + cause;
		}

		return lsResp;
	}

	public static Properties getContextConfig(final String propertiesFile) throws IOException {
		InputStream file = null;
		final Properties properties = new Properties();
		// A resource missing from the context class loader returns an empty Properties instead of
		// failing.
		final URL url = Thread.currentThread().getContextClassLoader().getResource(propertiesFile);
		if (url != null) {
			file = url.openStream();
			try {
				properties.load(file);
			} finally {
				file.close();
			}
		}

		return properties;
	}

	public static <T> List<T> cleanNulls(final List<T> srcs) {
		// Builds a new list, so srcs is left unchanged; a null srcs fails when iterated.
		final List<T> nonNulls = new ArrayList<T>();
		for (final T obj : srcs) {
			if (obj != null) {
				nonNulls.add(obj);
			}
		}
		return nonNulls;
	}

}
