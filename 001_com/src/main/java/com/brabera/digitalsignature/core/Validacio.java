package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.exception.SignaturaExcepcio;
import com.brabera.digitalsignature.exception.SignaturaInvalidAttributExcepcio;
import com.brabera.digitalsignature.properties.ConfigProperties;
import com.brabera.digitalsignature.vo.DigitalSignatureContentVo;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;

import x0CoreSchema.oasisNamesTcDss1.VerifyRequestDocument;
import x0CoreSchema.oasisNamesTcDss1.VerifyResponseDocument;

/**
 * Sequence for verify requests. It mirrors Creacio, and adds a ResultMinor check in setProcesOk.
 */
public abstract class Validacio extends BaseSignatura {

    private static final Log log = LogFactory.getLog(Validacio.class);

    protected VerifyRequestDocument requestDocument = null ;
    protected VerifyRequestDocument.VerifyRequest verifyRequest = null  ;

    protected String resultMajorExpected = "";

    public Validacio () {
        resultMajorExpected = propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR_EXPECTED);
    }

    ////////////////////////
    // METOD PUBLIC
    ////////////////////////
    /**
     * Realiza la crida al Servicio de Validación segun la configuración del DigitalSignatureContentVo.
     * Devuelve los resultados de la llamada al servicio.
     * @param vo La configuración de la crida a realizar
     */
    public void validar(DigitalSignatureContentVo vo) throws SignaturaInvalidAttributExcepcio,  SignaturaExcepcio, XmlException {

        log.info("validar() init. [PERFIL: " + vo.getPerfil() + "]");

        // Must run first: it creates the port and sets the save prefixes on options before the
        // document is built from them.
        iniComunicacio();

        requestDocument = VerifyRequestDocument.Factory.newInstance(options);
        verifyRequest = requestDocument.addNewVerifyRequest() ;

        // opcional
        if (vo.getPerfil() != null) verifyRequest.setProfile(vo.getPerfil());

        completarVerifyRequest(vo);

        log.info("VerifyRequestDocument:");
        log.info(requestDocument);
        log.info("Crida WS PSIS");

        VerifyResponseDocument responseDocument = this.port.verify(requestDocument) ;

        log.info("VerifyResponseDocument:");
        log.info(responseDocument);
        log.info("Validaci\u00f3 realitzada, resposta rebuda.");

        // Unlike Creacio, attributes are extracted on every response, not only when a
        // SignatureObject is present.
        HashMap<String, String> hashAtributs = generaHashResultat(responseDocument.getVerifyResponse());

        log.info("Hash Atributs: " + hashAtributs);
        vo.setAtributs(hashAtributs);

        HashMap<String, String> hashMsg = generaHashMissatges(responseDocument.getVerifyResponse());

        vo.setMsg(hashMsg);

        log.info("Hash Msg(returned): " + hashMsg);

        setProcesOk(vo);

        log.info("validar() done. [PERFIL: " + vo.getPerfil() + "]");
    } // fin validar


    /**
     * setProcesOk
     * @param vo
     */
    public void setProcesOk(DigitalSignatureContentVo vo) {

        // If the configured ResultMajor key is missing, procesOk keeps its earlier value, and the
        // minor check below still applies to it.
        if (vo.getMsg().get(propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR)) != null) {
            vo.setProcesOk(vo.getMsg().get(
                    propFile.getProperty(ConfigProperties.PROP_RESULT_MAJOR)).equals(resultMajorExpected));
        }
        // es VALIDO si result major es Ok, result minor indica que la firma es válida
        if (vo.isProcesOk()) {

            // A matching major alone is not enough: ResultMinor must contain ":valid:". A minor
            // containing ":invalid:" fails, because the colon comes before "in" and not before
            // "valid".
            if (vo.getMsg().get("dss:ResultMinor") == null
                    || vo.getMsg().get("dss:ResultMinor").indexOf(":valid:") == -1) {
                vo.setProcesOk(false);
            }
        }
    } // fin setProcesOk


    /**
     *  Recullo el VO per omplir el Request del WS.
     *  @param vo El vo del segelat
     */
    protected abstract void completarVerifyRequest(DigitalSignatureContentVo vo) throws XmlException;

    /**
     *  Utilidad para generar el Hashmap con los atributos obtenidos devueltos por WS, en caso
     *  de que apliquen en el servicio llamado
     *  @param response El resultado de la v
     */
    protected abstract HashMap<String, String> generaHashResultat(VerifyResponseDocument.VerifyResponse response);

} // fin Validacio
