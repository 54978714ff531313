/*
 * Server-side SOAPport implementation published under the same service name and namespace that the
 * client uses. Both sign and verify throw UnsupportedOperationException, so any request dispatched
 * to this class fails with that exception.
 */
package oasis.names.tc.dss._1_0.core.wsdl;

import javax.jws.WebService;

import x0CoreSchema.oasisNamesTcDss1.SignRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.SignResponseDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

@WebService(serviceName = "digitalSignatureService", targetNamespace = "urn:oasis:names:tc:dss:1.0:core:wsdl", endpointInterface = "oasis.names.tc.dss._1_0.core.wsdl.SOAPport")
public class digitalSignatureServiceImpl implements SOAPport {

    public SignResponseDocument sign(SignRequestDocument SignRequest) {
        throw new UnsupportedOperationException();
    }

    public VerifyResponseDocument verify(VerifyRequestDocument VerifyRequest) {
        throw new UnsupportedOperationException();
    }

}
