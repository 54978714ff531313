package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlObject;
import org.w3.x2000.x09.xmldsig.DigestMethodType;
import org.w3.x2000.x09.xmldsig.KeyInfoType;
import org.w3.x2000.x09.xmldsig.X509DataType;

import x0CoreSchema.oasisNamesTcDss1.DocumentHashDocument;
import x0CoreSchema.oasisNamesTcDss1.IncludeObjectDocument;
import x0CoreSchema.oasisNamesTcDss1.InputDocumentsDocument;
import x0CoreSchema.oasisNamesTcDss1.KeySelectorDocument;
import x0CoreSchema.oasisNamesTcDss1.OptionalInputsDocument;
import x0CoreSchema.oasisNamesTcDss1.SignResponseDocument;

/**
 * Creación de Sello de Tiempo.
 */
public class CreacioSegellDeTemps extends Creacio {

    private static final Log log = LogFactory.getLog(CreacioSegellDeTemps.class);

    public CreacioSegellDeTemps()  {
        super();
        log.info("constructor CreacioSegellDeTemps() init");
        // Replaces the value the base constructor set through setSoapURL with the raw configured
        // URL. An https URL therefore keeps its plain scheme and does not get the "psis" prefix.
        this.soapURL = propFile.getProperty(ConfigProperties.PROP_SOAP_URL);
        log.info("soapURL=[" + soapURL + "]");
        log.info("constructor CreacioSegellDeTemps() done");
    }

    /**
     * Crea un VO por defecto, a partir de la información definida en
     * los ficheros de configuración para sellado de tiempo.
     */
    public DigitalSignatureContentVo createDefaultVO() throws Exception {
        // Both files are read as Base64. Read or decode errors propagate to the caller.
        log.info("createDefaultVO() init");

        DigitalSignatureContentVo ret = new DigitalSignatureContentVo();

        ret.setCertificate(Utils.readBase64File(propFile.getProperty(ConfigProperties.PROP_TIMESTAMP_CERTIFICATE_FILE)));
        ret.setData(Utils.readBase64File(propFile.getProperty(ConfigProperties.PROP_TIMESTAMP_DIGEST_FILE)));
        ret.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:timestamping");

        log.info("createDefaultVO() done");
        return ret;
    } // fin createDefaultVO


    ///////////////////////////////////////////
    // MetodosPrivados
    ///////////////////////////////////////////
    /**
     *  Utilidad para generar el Hashmap con los atributos obtenidos devueltos por WS, en caso
     *  de que apliquen en el servicio llamado
     *  @param response El resultado de la v
     */
    @Override
    protected HashMap<String, String> generaHashResultat(SignResponseDocument.SignResponse response) {

        HashMap<String, String> resp = new HashMap<String, String>();

        if (response.getSignatureObject() != null ) {
            // Without a Timestamp the ds:Signature stands directly under SignatureObject, which
            // saves as the same token.
            XmlObject token = response.getSignatureObject().getTimestamp();
            if (token == null && response.getSignatureObject().getSignature() != null) token = response.getSignatureObject();
            if (token != null) {
                // Serializa el sello de tiempo como XML en UTF-8
                ByteArrayOutputStream aux = new ByteArrayOutputStream();
                try {
                    token.save(aux);
                    resp.put("dss:SignatureObject", aux.toString("UTF-8"));
                } catch (IOException e) {
                    throw new RuntimeException("Error getting Timestamp");
                }
            }
        }

        return resp;
    } // fin generaHashResultat

    /**
     *  Recullo el VO per omplir el Request del WS.
     *  @param vo El vo del segelat
     */
    @Override
    protected void completarVerifyRequest(DigitalSignatureContentVo vo) {

        // Any exception while loading the default certificate or setting the profile is swallowed.
        // The request is then built with whatever certificate vo holds, possibly null.
        try {
            if (vo.getCertificate() == null)
                vo.setCertificate(Utils.readBase64File(propFile.getProperty(ConfigProperties.PROP_TIMESTAMP_CERTIFICATE_FILE)));

            // This affects only the vo. The request's Profile was already copied from vo in crear
            // before this hook ran.
            vo.setPerfil("urn:oasis:names:tc:dss:1.0:profiles:timestamping");
        } catch (Exception e) {
        }

        InputDocumentsDocument.InputDocuments inpDocuments = InputDocumentsDocument.InputDocuments.Factory.newInstance();
        DocumentHashDocument.DocumentHash document = inpDocuments.addNewDocumentHash() ;
        // "Doc1" links this hash to the IncludeObject below through WhichDocument and ObjId; all
        // three values must match.
        document.setID("Doc1") ;
        // The data in vo is an already computed digest, not the document. The algorithm URI set
        // below must match how that digest was computed.
        document.setDigestValue(vo.getData());

        // Algoritmo de función resumen del digest enviado.
        DigestMethodType digestMethod = document.addNewDigestMethod();
        digestMethod.setAlgorithm(propFile.getProperty(ConfigProperties.PROP_ALGORITHM_SHA1_URL));
        signRequest.setInputDocuments(inpDocuments);

        OptionalInputsDocument.OptionalInputs optional = signRequest.addNewOptionalInputs();
        KeySelectorDocument.KeySelector selector = optional.addNewKeySelector();
        KeyInfoType key = selector.addNewKeyInfo();
        X509DataType x509data = key.addNewX509Data();
        XmlBase64Binary b64certificate = x509data.addNewX509Certificate();

        b64certificate.setByteArrayValue(vo.getCertificate());

        // Tipo de firma requerida, XMLTimeStampToken.
        XmlAnyURI any = optional.addNewSignatureType();
        // A timestamp token is requested because crear reads its result from SignatureObject,
        // Timestamp and SignatureValue.
        any.setStringValue("urn:oasis:names:tc:dss:1.0:core:schema:XMLTimeStampToken");

        // A Documento a incluir en la firma devuelta.
        IncludeObjectDocument.IncludeObject object = optional.addNewIncludeObject();
        object.setObjId("Doc1");
        object.setWhichDocument("Doc1");
        object.setHasObjectTagsAndAttributesSet(false);
        object.setCreateReference(true);
    }
} // fin CreacioSegellDeTemps
