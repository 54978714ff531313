/*
 * Sets up the shared plumbing for calls to a DSS signing and verification web service. The
 * constructor loads configuration, rewrites an https service URL to the custom "psishttps" scheme,
 * and registers that scheme once per VM with a client-certificate SSL socket factory. Subclasses
 * call iniComunicacio before building each request, so the port targets the rewritten URL and the
 * XmlOptions carry the configured namespace prefixes. After the call, they turn the response's
 * Result into a message map with generaHashMissatges.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.properties.ConfigProperties;

import java.util.HashMap;
import java.util.Hashtable;

import oasis.names.tc.dss._1_0.core.wsdl.SOAPport;
import oasis.names.tc.dss._1_0.core.wsdl.digitalSignatureServiceClient;

import org.apache.commons.httpclient.contrib.ssl.AuthSSLProtocolSocketFactory;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlOptions;

import x0CoreSchema.oasisNamesTcDss1.InternationalStringType;
import x0CoreSchema.oasisNamesTcDss1.ResponseBaseType;

public class BaseSignatura {

    private static final Log log = LogFactory.getLog(BaseSignatura.class);

    /**
     * Shared configuration: subclasses read their own keys from it, and getProperty exposes it to
     * outside callers.
     */
    protected ConfigProperties propFile = null;

    /**
     * Options passed by subclasses when they create request documents. iniComunicacio fills in the
     * suggested namespace prefixes, so it must run before those documents are created.
     */
    protected XmlOptions options = null;

    protected String soapURL="";

    /**
     * Client port built by iniComunicacio; it stays null until that method has run.
     */
    protected SOAPport port;

    public BaseSignatura()   {
        propFile = ConfigProperties.getInstance(true);

        String soapURL = propFile.getProperty(ConfigProperties.PROP_SOAP_URL);
        log.info("BaseSignatura (constructor) init. URL = " + soapURL);

        options = new XmlOptions();
        // Storing through the setter gives an https address the scheme rewrite, while the local
        // variable above keeps the unprefixed value.
        setSoapURL(soapURL);

        String aux = null;
        // Configuración SSL (HTTPS) con certificado de cliente para la llamada al servicio.
        // El protocolo "psishttps" solo se registra si aún no existe.
        boolean firstTime = true;
        // getProtocol throws when nothing is registered under that id. Reaching the next line
        // therefore means an earlier instance already registered it, and the SSL setup is skipped.
        try {
            Protocol.getProtocol("psishttps");
            firstTime = false;
        } catch (Exception e) {
            firstTime = true;
        }

        if (firstTime) {
            PostMethod httppost=null;
            try {
                // Valores por defecto, sobrescritos por la configuración si existe
                String keystorepath = "signaturadigital/psisauth.jks";
                String keystorepass =  "<KEYSTORE_PASSWORD>";
                String truststorepath = "signaturadigital/cacerts_pre" ;
                String truststorepass = "changeit" ;

                // Each configured value replaces its default only when the property is present; an
                // absent key leaves the default in place.
                aux = propFile.getProperty(ConfigProperties.PROP_KEYSTORE_PATH);
                if (aux != null) keystorepath = aux;
                aux = propFile.getProperty(ConfigProperties.PROP_KEYSTORE_PASSWORD);
                if (aux != null) keystorepass = aux;
                aux = propFile.getProperty(ConfigProperties.PROP_TRUST_STORE_PATH);
                if (aux != null) truststorepath = aux;
                aux = propFile.getProperty(ConfigProperties.PROP_TRUST_STORE_PASSWORD);
                if (aux != null) truststorepass = aux;

                // Both store locations are resolved as resources on the thread's context class
                // loader, so the paths are classpath-relative. 443 is the port used for URLs that
                // name none.
                Protocol authhttps = new Protocol("psishttps",
                        new AuthSSLProtocolSocketFactory(
                                Thread.currentThread().getContextClassLoader().getResource(keystorepath),
                                keystorepass,
                                Thread.currentThread().getContextClassLoader().getResource(truststorepath),
                                truststorepass), 443);

                // *** REGISTRAR PROTOCOLO SEGURO SOLO UNA VEZ (es global a la VM por tanto todas usaran el mismo protocolo)
                Protocol.registerProtocol("psishttps", authhttps);

            } catch (Exception e) {
                // Failures are only logged. The constructor still completes, the protocol stays
                // unregistered, and the next instance retries the registration.
                log.error(e.getMessage());
            }finally{
                if (httppost!=null) httppost.releaseConnection();
            }
        }
        // Logs the configured URL without the psis prefix that the field now holds.
        log.info("BaseSignatura (constructor) done. URL = " + soapURL);
    } // fin constructor

    protected void iniComunicacio()  {
        log.info("iniComunicacio() init");

        Utils.setProxyConfiguration();

        digitalSignatureServiceClient proxy = new digitalSignatureServiceClient() ;
        // The port is rebuilt on every call from the current soapURL, so a URL changed through
        // setSoapURL takes effect at the next request.
        this.port = proxy.getdssPortSoap(this.getSoapURL()) ;

        // Both prefix keys and both values must be configured, because Hashtable rejects a null
        // key or value with a NullPointerException.
        Hashtable<String, String> prefixes = new Hashtable<String, String>();
        prefixes.put(propFile.getProperty(ConfigProperties.PROP_PREF1_NAMESPACE_KEY),
                propFile.getProperty(ConfigProperties.PROP_PREF1_NAMESPACE_VALUE));
        prefixes.put(propFile.getProperty(ConfigProperties.PROP_PREF2_NAMESPACE_KEY),
                propFile.getProperty(ConfigProperties.PROP_PREF2_NAMESPACE_VALUE));
        this.options.setSaveSuggestedPrefixes(prefixes);

        log.info("iniComunicacio() done");
    } // fin iniComunicacio

    /**
     *  Genera el HashMap con msg retornados por WS.
     *  @param response El response del WS
     *  @return hashMsg El hashmap con los mensajes del WS
     */
    protected HashMap<String, String> generaHashMissatges(ResponseBaseType response)  {
        /*
           <Result>
              <ResultMajor/>
              <ResultMinor/>
              <ResultMessage/>
          </Result>
      */

        HashMap<String, String> hashMsg = new HashMap<String, String>();

        // Assumes the response carries a Result element. Each of the three parts is copied only
        // when present, so the map holds zero to three entries, keyed dss:ResultMajor,
        // dss:ResultMinor and dss:ResultMessage.
        if (response.getResult().getResultMajor() != null) {
            hashMsg.put("dss:ResultMajor", response.getResult().getResultMajor());
        }
        if (response.getResult().getResultMinor() != null) {
            hashMsg.put("dss:ResultMinor", response.getResult().getResultMinor());
        }
        if (response.getResult().getResultMessage() != null) {
            InternationalStringType inter = response.getResult().getResultMessage();
            // Sets the language attribute on the response's own message object before its text is
            // read.
            inter.setLang("ES");
            hashMsg.put("dss:ResultMessage", inter.getStringValue());
        }

        // Processing details are only logged and are never added to the map.
        if(response.getOptionalOutputs()!=null) {
            if (response.getOptionalOutputs().getProcessingDetailsArray() != null) {
                log.debug("procesign details : "+response.getOptionalOutputs().getProcessingDetailsArray());
            }
        }

        log.debug("");
        log.debug("HASH MSG " + hashMsg);

        return hashMsg;
    } // fin generaHashMissatges

    public String getSoapURL() {
        return soapURL;
    }

    public void setSoapURL(String soapURL) {
        // al usar https y TLS es necesario indicar en el URL del servicio un cambio de protocolo que usaremos más adelante
        // en la configuración de Apache HttpClient
        boolean isHTTPS = (soapURL != null && soapURL.startsWith("https"));
        this.soapURL = (isHTTPS) ? "psis"+soapURL: soapURL;
    }

    public String getProperty(String key) {
        return propFile.getProperty(key);
    }
}
