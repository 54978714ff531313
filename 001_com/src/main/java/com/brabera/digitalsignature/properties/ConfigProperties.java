package com.brabera.digitalsignature.properties;

import com.brabera.digitalsignature.config.CommonUtils;

import java.io.IOException;
import java.util.Properties;

/**
 * Holds one shared Properties set read from PROPERTIES_FILE. The PROP_ constants are keys into
 * that file, not the values themselves.
 */
public final class ConfigProperties {

	// Nom del fitxer de propietats
	private static String PROPERTIES_FILE="com/brabera/digitalsignature/properties/file.properties";
	
	// Propietats
	public static String PROP_PROXY_HOST = "ProxyHost";
	public static String PROP_PROXY_PORT = "ProxyPort";

	// Magatzems de claus i de confianca
	public static String PROP_TRUST_STORE_PATH = "TrustStorePath";
	public static String PROP_TRUST_STORE_TYPE = "TrustStoreType";
	public static String PROP_TRUST_STORE_PASSWORD = "TrustStorePassword";
	public static String PROP_KEYSTORE_PATH = "KeyStorePath";
	public static String PROP_KEYSTORE_TYPE = "KeyStoreType";
	public static String PROP_KEYSTORE_PASSWORD = "KeyStorePassword";
	
	public static String PROP_PKGS = "pkgs";
	
	// Fitxers de certificat
	public static String PROP_CERT_FILE = "CertFile";
	public static String PROP_CERT_FILE_REVOKED = "RevokedCertFile";
	public static String PROP_CERT_FILE_EXPIRED = "ExpiredCertFile";

	// URL del servei SOAP de firma
	public static String PROP_SOAP_URL = "SoapUrl";
	// URL del servei SOAP de firma de PDFs
	public static String PROP_SOAP_DSS_PDF_URL = "SoapDssPdfUrl";

	// Propietats per definir el namespace preferit
	public static String PROP_PREF1_NAMESPACE_KEY = "Pref1NamespaceKey";
	public static String PROP_PREF1_NAMESPACE_VALUE = "Pref1NamespaceValue";
	public static String PROP_PREF2_NAMESPACE_KEY = "Pref2NamespaceKey";
	public static String PROP_PREF2_NAMESPACE_VALUE = "Pref2NamespaceValue";
	
	// Constants pel tipus de firma
	public static String PROP_BASE64_CMS_SIGNATURA_TYPE = "Base64CMSSignatureType";	
	public static String PROP_BASE64_CADES_SIGNATURA_TYPE = "Base64CADESSignatureType";
	public static String PROP_BASE64_XADES_SIGNATURA_TYPE = "Base64XADESSignatureType";
	public static String PROP_BASE64_XML_DSIGN_SIGNATURA_TYPE = "Base64XmlDsignSignatureType";
	
	// Constant pel algorisme de resum a usar
	public static String PROP_ALGORITHM_SHA1_URL = "AlgorithmSha1Url";

	// Constants pels fitxers de signatura
	public static String PROP_SIGNATURE_CMS_FILE="SignatureCMSfile";
	public static String PROP_SIGNED_CMS_FILE="SignedCMSfile";
	public static String PROP_SIGNATURE_CMS_DETACHED_FILE="SignatureCMSdetachedFile";
	public static String PROP_DATA_CMS_DETACHED_FILE="DataCMSdetachedFile";
	public static String PROP_SIGNATURE_CMS_DETACHED_HASH_FILE="SignatureCMSdetachedHashFile";
	public static String PROP_DATA_CMS_DETACHED_HASH_FILE="DataCMSdetachedHashFile";
	public static String PROP_SIGNED_PDF_FILE="SignedPDFfile";
	public static String PROP_TIMESTAMP_CERTIFICATE_FILE="TimestampCertificateFile";
	public static String PROP_TIMESTAMP_DIGEST_FILE="TimestampDigestFile";
	public static String PROP_TIMESTAMP_DATA_FILE="TimestampDataFile";

	public static String PROP_RESULT_MAJOR = "ResultMajor";
	public static String PROP_RESULT_MAJOR_EXPECTED = "ResultMajorExpected";

	private static ConfigProperties instance = null;
	private Properties properties=null;
	
	//Constructor privat per evitar instanciacions
	private ConfigProperties(){
	}

	/*
	 * Retorna una instancia pel singleton de configuracio
	 */
	public static ConfigProperties getInstance(boolean reLoad){
		if ((instance==null)|| reLoad ){
			instance=new ConfigProperties();
			instance.reload();
		}
		return instance;
	}

	
	public String getProperty(String key)
	{
		return (properties.getProperty(key));
	}
	
	
	public void reload()
	{
		// On IOException a warning is printed and an existing instance keeps its previous
		// properties; a fresh one has none to keep, so the error goes to the caller.
		try {
			this.properties= CommonUtils.getContextConfig(PROPERTIES_FILE);
		} catch (IOException ex) {
			System.out.println ("WARN: "+ex.getMessage());
			if (this.properties == null) throw new IllegalStateException(ex);
		}
	}
}
