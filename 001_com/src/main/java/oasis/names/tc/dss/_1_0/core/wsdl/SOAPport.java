/*
 * Defines the two operations of the DSS core port, sign and verify, which callers reach through a
 * port object such as the one the timestamp test wraps. The annotations fix the SOAP action, the
 * element names and the namespaces that every message carries.
 */
package oasis.names.tc.dss._1_0.core.wsdl;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import x0CoreSchema.oasisNamesTcDss1.SignRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.SignResponseDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

/**
 * Port of the DSS service (document/literal, bare): each operation sends one request element of
 * the DSS core schema and receives one response element.
 */
@WebService(name = "SOAPport", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:wsdl")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface SOAPport {

    /**
     * Timestamp creation also goes through sign: the answer's SignatureObject carries the token.
     */
    @WebMethod(operationName = "sign", action = "urn:oasis:names:tc:dss:1.0:core:sign")
    @WebResult(name = "SignResponse", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:schema")
    public SignResponseDocument sign(
            @WebParam(name = "SignRequest", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:schema") SignRequestDocument SignRequest);

    /**
     * Changing an operation name, an action or an element namespace changes the wire message, so
     * each must stay in step with the server's WSDL.
     */
    @WebMethod(operationName = "verify", action = "urn:oasis:names:tc:dss:1.0:core:verify")
    @WebResult(name = "VerifyResponse", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:schema")
    public VerifyResponseDocument verify(
            @WebParam(name = "VerifyRequest", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:schema") VerifyRequestDocument VerifyRequest);
}
