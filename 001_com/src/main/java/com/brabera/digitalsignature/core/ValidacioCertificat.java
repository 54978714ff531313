/*
 * Verifies an X.509 certificate against the DSS service under the XSS profile. The validar flow
 * inherited from Validacio calls completarVerifyRequest to put the certificate and the requested
 * attribute names into the request, then sends it. It then calls generaHashResultat to turn the
 * returned certificate attributes into a name-to-text map stored on the vo. createDefaultVO
 * supplies a vo whose certificate is read from the file named in configuration.
 */
package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.config.ConstantsApplicacio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.properties.Messages;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.w3.x2000.x09.xmldsig.X509DataType;

import x0CoreSchema.oasisNamesTcDss1.OptionalInputsDocument;
import x0CoreSchema.oasisNamesTcDss1.SignatureObjectType;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

import x0ProfilesXSS.oasisNamesTcDss1.ReturnX509CertificateInfoDocument;
import x0ProfilesXSS.oasisNamesTcDss1.X509CertificateInfoDocument;

/**
 * Crida als métodes del Servici Validació.
 * Segons el perfil el vo conté unes dades determinades.
 */
public class ValidacioCertificat extends Validacio implements ConstantsApplicacio {

    private static final Log log = LogFactory.getLog(ValidacioCertificat.class);

    /**
     * Crea el VO per defecte de validació de certificats, a partir de la configuració.
     */
    public DigitalSignatureContentVo createDefaultVO() throws SignaturaInvalidAttributExcepcio, IOException {

        log.info("createDefaultVO() init");

        DigitalSignatureContentVo ret = new DigitalSignatureContentVo();
        String certFile = propFile.getProperty(ConfigProperties.PROP_CERT_FILE);
        log.info("default certFile=[" + certFile + "]");

        // The file is read as raw bytes rather than base64 text, and the vo is given the XSS
        // profile.
        ret.setCertificate(Utils.getBytesFromFile(certFile));
        ret.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS");

        log.info("createDefaultVO() done");
        return ret;
    } // fin create

    /**
     * Inicializar los atributos de valor retornados por el WebService (propios de este servicio)
     * @param response La respuesta proporcionada por el WS
     * @return HashMap con los atributos de valor obtenidos por el W
     */
    @Override
    protected HashMap<String, String> generaHashResultat(VerifyResponseDocument.VerifyResponse response) {

        HashMap<String, String> hashAtributs = new HashMap<String, String>();

        // Without optional outputs or certificate info, the map comes back empty. When several
        // info blocks are returned, only the first is used.
        if (response.getOptionalOutputs() != null && response.getOptionalOutputs().getX509CertificateInfoArray().length > 0) {

            X509CertificateInfoDocument.X509CertificateInfo x509CertificateInfo = response.getOptionalOutputs().getX509CertificateInfoArray()[0];
            // Only the first value of each attribute is kept. An attribute with no values is
            // skipped, and a later attribute with the same name overwrites an earlier one.
            for (int i = 0; i < x509CertificateInfo.sizeOfAttributeArray(); i++) {
                XmlObject[] values = x509CertificateInfo.getAttributeArray(i).getAttributeValueArray();
                if (values.length > 0) {

                    XmlObject xmlObject = values[0];
                    String keyName = x509CertificateInfo.getAttributeArray(i).getName();

                    log.info("xmlObject: " + xmlObject);

                    if (xmlObject != null) {
                        // Dates, strings and integers are stored by their lexical string value as
                        // it appears in the XML. Values of any other type are left out of the map.
                        if (xmlObject instanceof XmlDate) {
                            XmlDate xmlDate = (XmlDate) xmlObject;
                            hashAtributs.put(keyName, xmlDate.getStringValue());
                            log.info("Date: " + xmlDate.getDateValue());
                        } else if (xmlObject instanceof XmlString) {
                            XmlString xmlString = (XmlString) xmlObject;
                            hashAtributs.put(keyName, xmlString.getStringValue());
                            log.info("String: " + xmlString.getStringValue());
                        } else if (xmlObject instanceof XmlInteger) {
                            XmlInteger xmlInteger = (XmlInteger) xmlObject;
                            hashAtributs.put(keyName, xmlInteger.getStringValue());
                            log.info("Integer: " + xmlInteger.getStringValue());
                        }
                    }
                }
            }
            return hashAtributs;
        }
        return hashAtributs;
    } // fin generaHashResultat

    /**
     * Completa el verifyRequest segon el perfil (CERTIFICAT, FIRMA,...)
     */
    @Override
    protected void completarVerifyRequest(DigitalSignatureContentVo vo) {

        // The parameter's static type makes this test true for any non-null vo, so only a null vo
        // reaches the exception branch.
        if (vo instanceof DigitalSignatureContentVo) {
            try {
                // validar has already copied the vo's earlier profile onto the request, so this
                // assignment only changes the vo. A rejection of the profile is ignored.
                vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:XSS");
            } catch (SignaturaInvalidAttributExcepcio excepcio) {
            }
            // The certificate goes into SignatureObject/Other/X509Data as a one-element array.
            SignatureObjectType signatureObject = verifyRequest.addNewSignatureObject();
            SignatureObjectType.Other otherCertificado = signatureObject.addNewOther();

            X509DataType x509DataType = otherCertificado.addNewX509Data();
            x509DataType.setX509CertificateArray(new byte[][]{vo.getCertificate()});

            OptionalInputsDocument.OptionalInputs optionalInputs = verifyRequest.addNewOptionalInputs();
            // Processing details are always requested. In the response they are only logged by
            // generaHashMissatges and play no part in setProcesOk.
            optionalInputs.addNewReturnProcessingDetails();

            // Certificate info is requested only when attribute names are given. With an empty
            // list, no ReturnX509CertificateInfo element is added to the request.
            if (vo.getAttributsOpcionals().size() > 0) {
                ReturnX509CertificateInfoDocument.ReturnX509CertificateInfo returnX509CertificateInfo = optionalInputs.addNewReturnX509CertificateInfo();

                // Each name becomes one AttributeDesignator; for example, two names give one
                // element holding two designators.
                for (String atribut : vo.getAttributsOpcionals()) {
                    returnX509CertificateInfo.addNewAttributeDesignator().setName(atribut);
                }

                // Replaces the whole array with the single element just added, so the request
                // carries exactly one ReturnX509CertificateInfo.
                optionalInputs.setReturnX509CertificateInfoArray(new ReturnX509CertificateInfoDocument.ReturnX509CertificateInfo[]{returnX509CertificateInfo});
            }
        } else {
            // Reached only for a null vo; the message text comes from the resource key
            // ValidacioCertificat.0.
            throw new IllegalArgumentException(Messages.getString("ValidacioCertificat.0")); //$NON-NLS-1$
        }
    }
}// fin ValidacioCertificat
