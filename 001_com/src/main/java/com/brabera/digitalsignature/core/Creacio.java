package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.exception.SignaturaExcepcio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import x0CoreSchema.oasisNamesTcDss1.SignRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.SignatureObjectType;
import x0CoreSchema.oasisNamesTcDss1.SignResponseDocument;

/**
 * Sequence for sign requests. crear builds the request, calls the service and fills the vo.
 * Subclasses supply the profile-specific request content and the attribute extraction.
 */
public abstract class Creacio extends BaseSignatura  {

    private static final Log log = LogFactory.getLog(Creacio.class);

    protected SignRequestDocument requestDocument = null ;
    protected SignRequestDocument.SignRequest signRequest = null  ;

    protected String resultMajorExpected = "";


    /**
     * Read once per instance. If the property is null, equals never matches, so setProcesOk never
     * sets true.
     */
    public Creacio () {
        resultMajorExpected = propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR_EXPECTED);
    }


    /**
     * Realiza la crida al Servicio de creación de firmas digitales según la configuración especificada en un VO.
     * Devuelve los resultados de la llamada al servicio
     * @param vo La configuración de la crida a realizar
     */

    public void crear(DigitalSignatureContentVo vo) throws SignaturaInvalidAttributExcepcio,  SignaturaExcepcio {

        log.info("crear() init. [PERFIL: " + vo.getPerfil() + "]");

        // Must run first: it creates the port used below and puts the save prefixes on options.
        iniComunicacio();

        requestDocument = SignRequestDocument.Factory.newInstance(options);
        signRequest  = requestDocument.addNewSignRequest()  ;

        // opcional
        if (vo.getPerfil() != null) signRequest.setProfile(vo.getPerfil());

        // The subclass fills signRequest in place. It runs after Profile was copied from vo, so
        // profile changes it makes to vo do not reach the request.
        completarVerifyRequest(vo);

        log.info("VerifyRequestDocument:");
        log.info(requestDocument);
        log.info("Crida WS PSIS");

        SignResponseDocument responseDocument = this.port.sign(requestDocument) ;

        log.info("VerifyResponseDocument:");
        log.info(responseDocument);
        log.info("Segell Creat!");

        // The ds:Signature stands inside the Timestamp, or directly under SignatureObject.
        SignatureObjectType signatureObject = responseDocument.getSignResponse().getSignatureObject();
        if (signatureObject != null) {
            byte[] aux = (signatureObject.getTimestamp() != null ? signatureObject.getTimestamp().getSignature()
                    : signatureObject.getSignature()).getSignatureValue().getByteArrayValue();
            // Guardar timestamp en value object (en el caso de sellado de tiempo este es el entregable)
            vo.setSignature(aux);
            HashMap<String, String> hashAtributs = generaHashResultat(responseDocument.getSignResponse());

            log.info("Hash Atributs: " + hashAtributs);

            vo.setAtributs(hashAtributs);
        }

        HashMap<String, String> hashMsg = generaHashMissatges(responseDocument.getSignResponse());
        vo.setMsg(hashMsg);

        setProcesOk(vo);

        log.info("crear() done. [PERFIL: " + vo.getPerfil() + "]");
    } // fin crear

    /**
     * setProcesOk
     * @param vo
     */
    public void setProcesOk(DigitalSignatureContentVo vo){
        // The map key is itself taken from configuration. If the map has no entry for it, the
        // procesOk already held by vo is left unchanged.
        if (vo.getMsg().get(propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR)) != null) {
            vo.setProcesOk(vo.getMsg().get(
                    propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR)).equals(resultMajorExpected));
        }
    } // fin setProcesOk


    /**
     * Utilidad para completar el VerifyRequest con parámetros específicos de cada perfil.
     * @param vo La información del segelado
     */
    protected abstract void completarVerifyRequest(DigitalSignatureContentVo vo);

    /**
     *  Utilidad para generar el Hashmap con los atributos obtenidos devueltos por WS, en caso
     *  de que apliquen en el servicio llamado
     *  @param response El resultado de la v
     */
    protected abstract HashMap<String, String> generaHashResultat(SignResponseDocument.SignResponse response);
}
