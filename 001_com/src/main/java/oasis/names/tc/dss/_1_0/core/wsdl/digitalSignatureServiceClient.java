/*
 * Builds an XFire service model from the SOAPport interface, registers three named endpoints on it
 * and hands out dynamic proxies that call them. The constructor must run create0 first, because
 * addEndpoint needs service0 and refers to the two SOAP 1.1 bindings that create0 adds by QName.
 * Endpoints are kept in a map keyed by port QName. getEndpoint(QName) looks a port up and
 * delegates to getEndpoint(Endpoint), which builds a fresh proxy from that endpoint's binding and
 * URL. The typed getters cast that proxy to SOAPport, and their url overloads repoint the new
 * proxy's client without touching the registered endpoint.
 */
package oasis.names.tc.dss._1_0.core.wsdl;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;
import org.codehaus.xfire.xmlbeans.XmlBeansTypeRegistry;

public class digitalSignatureServiceClient {
/**
 * Shared by all instances because it is static; it only builds proxies and keeps no per-endpoint
 * state here.
 */
private static XFireProxyFactory proxyFactory = new XFireProxyFactory();
    /**
     * Filled only in the constructor, so it always holds exactly the three ports registered there.
     */
    private HashMap<QName, Endpoint> endpoints = new HashMap<QName, Endpoint>(); 
    private Service service0;
    
    public digitalSignatureServiceClient() { 
        create0(); 
        // The local port uses the local-transport binding from create0, so its calls go through
        // XFire's in-process transport rather than HTTP.
        Endpoint SOAPportLocalEndpointEP = service0.addEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPportLocalEndpoint"), new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPportLocalBinding"), "xfire.local://digitalSignatureService"); 
        endpoints.put(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPportLocalEndpoint"), SOAPportLocalEndpointEP); 
        // Both HTTP ports share the SOAPBinding created in create0 and differ only in port name
        // and address.
        Endpoint dssPortSoapEP = service0.addEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPortSoap"), new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPBinding"), "http://psisbeta.catcert.net/psis/catcert/dss"); 
        endpoints.put(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPortSoap"), dssPortSoapEP); 
        Endpoint dssPDFPortSoapEP = service0.addEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPDFPortSoap"), new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPBinding"), "http://psisbeta.catcert.net/psis/catcert/dsspdf"); 
        endpoints.put(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPDFPortSoap"), dssPDFPortSoapEP); 
    } 
    
    
    
    /**
     * Creates a new proxy on every call. A malformed endpoint URL is rethrown as the unchecked
     * XFireRuntimeException, so callers need no checked handling.
     */
    public Object getEndpoint(Endpoint endpoint) { 
      try { 
          return proxyFactory.create(endpoint.getBinding(), endpoint.getUrl()); 
      } catch (MalformedURLException e) { 
          throw new XFireRuntimeException("Invalid URL", e); 
      } 
    } 
   
    /**
     * An unregistered name fails fast with IllegalStateException instead of returning null.
     */
    public Object getEndpoint(QName name) { 
        Endpoint endpoint = endpoints.get(name); 
        if (endpoint == null) { 
            throw new IllegalStateException("No such endpoint!"); 
        } 
        return getEndpoint(endpoint); 
    } 
   
    /**
     * Returns the HashMap's live values view, in no set order; changes made through the view reach
     * the map.
     */
    public Collection<Endpoint> getEndpoints() { 
        return endpoints.values(); 
    } 
   
    private void create0() { 
        TransportManager tm = (XFireFactory.newInstance().getXFire().getTransportManager()); 
        HashMap<String, Boolean> props = new HashMap<String, Boolean>(); 
        // Lets the annotation factory read JSR-181 annotations declared on the SOAPport interface
        // itself.
        props.put("annotations.allow.interface", true); 
        AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new XmlBeansTypeRegistry())); 
        // Turns off automatic binding creation so that only the two bindings below exist, under
        // the names the constructor's addEndpoint calls expect.
        asf.setBindingCreationEnabled(false); 
        service0 = asf.create((SOAPport.class), props); 
        asf.createSoap11Binding(service0, new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPBinding"), "http://schemas.xmlsoap.org/soap/http"); 
        asf.createSoap11Binding(service0, new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPportLocalBinding"), "urn:xfire:transport:local"); 
    } 
   
    /**
     * The cast holds because the proxy is built for a service created from SOAPport.
     */
    public SOAPport getSOAPportLocalEndpoint() {
        return ((SOAPport)(this).getEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "SOAPportLocalEndpoint")));
    }
    
    /**
     * Gets a new local proxy and points its XFire Client at the given URL. Later calls without a
     * URL still use the registered address.
     */
    public SOAPport getSOAPportLocalEndpoint(String url) {
        SOAPport var = this.getSOAPportLocalEndpoint();
        Client.getInstance(var).setUrl(url);
        return var;
    }
    
    public SOAPport getdssPortSoap() {
        return ((SOAPport)(this).getEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPortSoap")));
    }
    
    public SOAPport getdssPortSoap(String url) {
        SOAPport var = this.getdssPortSoap();
        Client.getInstance(var).setUrl(url);
        return var;
    }
    
    public SOAPport getdssPDFPortSoap() {
        return ((SOAPport)(this).getEndpoint(new QName("urn:oasis:names:tc:dss:1.0:core:wsdl", "dssPDFPortSoap")));
    }
    
    public SOAPport getdssPDFPortSoap(String url) {
        SOAPport var = this.getdssPDFPortSoap();
        Client.getInstance(var).setUrl(url);
        return var;
    }

}
