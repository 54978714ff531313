/*
 * Holds the string names that a DSS-profile digital signature protocol exchanges: object type
 * names, URNs of certificate and signature attributes, profile URNs, optional input names and
 * result message names. String arrays built from those constants list which attribute or option
 * names may be returned and which are returned by default. CommonUtils.isPresentInList can test a
 * received name against one of these arrays by exact, case-sensitive equals. A parallel set of
 * enums repeats the constant identifiers for each object type but does not carry the URN text.
 * Everything is static and stateless, so no call order applies.
 */
package com.brabera.digitalsignature.config;

/**
 * Every field is implicitly public, static and final, and each String here is a compile-time
 * constant, so classes that read one get its text copied in when they are compiled; after changing
 * a value, recompile those classes too or they keep the old text.
 */
public interface ConstantsApplicacio {
		
	/**
	 * Tipus d'objectes que suporta el protocol.
	 */
	public static final String TYPE_X509Certificate = "X509Certificate";

	public static final String TYPE_Base64Signature = "Base64Signature";

	public static final String TYPE_Base64Data = "Base64Data";

	public static final String TYPE_InlineXML = "InlineXML";

	public static final String TYPE_DocumentHash = "DocumentHash";

	/**
	 * TYPE constant names match the String field names, not their values:
	 * TYPE.TYPE_InlineXML.name() returns "TYPE_InlineXML" while the field TYPE_InlineXML holds
	 * "InlineXML", so TYPE.valueOf on a received type string needs the "TYPE_" prefix added first,
	 * otherwise valueOf throws IllegalArgumentException.
	 */
	public enum TYPE {
		TYPE_X509Certificate, TYPE_Base64Signature, TYPE_Base64Data, TYPE_InlineXML, TYPE_DocumentHash
	};

	/**
	 * Paràmetres opcionals definits pel perfil DSS
	 */
	public static final String CERT_NIF = "urn:catcert:psis:certificateAttributes:KeyOwnerNIF";

	/**
	 * Most CERT_ URNs are the PROTOCOL_perfilDSS URN followed by ":certificateAttributes:" and the
	 * attribute name; CERT_NIF above uses a different namespace.
	 */
	public static final String CERT_Versio = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:Version";

	public static final String CERT_UIDCertificat = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SerialNumber";

	public static final String CERT_signaturaCA = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:Signature";

	public static final String CERT_algoritmeSignaturaCertificat = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SignatureAlgorithm";

	public static final String CERT_nomEmissor = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:IssuerDistinguishedName";

	public static final String CERT_nomDePilaPersona = "Urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectDistinguishedName:commonName";

	public static final String CERT_nomPersona = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectDistinguishedName:givenName";

	public static final String CERT_cognomPersona = "Urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectDistinguishedName:surname";

	public static final String CERT_algoritmeClauPublica = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectPublicKeyAlgorithm";

	public static final String CERT_clauPublica = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectPublicKey";

	public static final String CERT_organitzacio = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:SubjectDistinguishedName:organizationName";

	public static final String CERT_dataIniciCertificat = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:NotBefore";

	public static final String CERT_dataFiCertificat = "urn:oasis:names:tc:dss:1.0:profiles:XSS:certificateAttributes:NotAfter";

	/** ../. Paràmetres opcionals definits pel perfil DSS .. */

	/**
	 * Paràmetres opcionals definits pel perfil DSS
	 */
	public static final String SIGN_funcioResumAlgoritme = "urn:oasis:names:tc:dss:1.0:profiles:XSS:signatureAttributes:DigestAlgorithm";

	/**
	 * SIGN_ URNs share the XSS profile stem with the certificate attributes but use the
	 * signatureAttributes segment, which is what tells the two groups apart.
	 */
	public static final String SIGN_algoritmeEncriptacioResum = "urn:oasis:names:tc:dss:1.0:profiles:XSS:signatureAttributes:DigestEncryptionAlgorithm";

	public static final String SIGN_algoritmeSignatura = "urn:oasis:names:tc:dss:1.0:profiles:XSS:signatureAttributes:SignatureAlgorithm";

	public static final String SIGN_signatura = "urn:oasis:names:tc:dss:1.0:profiles:XSS:signatureAttributes:SignatureValue";

	/** ../. Paràmetres opcionals definits pel perfil DSS .. */

	/**
	 * Paràmetres opcionals específics del Timestamp
	 */
	public static final String TIMESTAMP_tipusSignatura = "signatureTypeCMS";

	/**
	 * TIMESTAMP_signatura carries the dss: prefix while TIMESTAMP_tipusSignatura is a bare name,
	 * so each must be matched exactly as written.
	 */
	public static final String TIMESTAMP_signatura = "dss:SignatureObject";
	
	/** ../. Paràmetres opcionals específics del Timestamp .. */

	/**
	 * Perfils de les operacions definides per a la comunicació.
	 */
	public static final String PROTOCOL_perfilDSS = "urn:oasis:names:tc:dss:1.0:profiles:XSS";

	/**
	 * The profile URNs share the "urn:oasis:names:tc:dss:1.0:profiles:" stem and differ only in
	 * the last segment.
	 */
	public static final String PROTOCOL_perfilDSS_PDF = "urn:oasis:names:tc:dss:1.0:profiles:DSS_PDF";
	
	public static final String PROTOCOL_perfilDSS_Timestmaping = "urn:oasis:names:tc:dss:1.0:profiles:timestamping";
	
	/**
	 * Names a core schema rather than a profile: its stem continues with ":core:schema:" instead
	 * of ":profiles:".
	 */
	public static final String SCHEMA_XMLtimestamp = "urn:oasis:names:tc:dss:1.0:core:schema:XMLTimeStampToken";
	
	/** ../. Perfils de les operacions definides per a la comunicació .. */

	/**
	 * PDF valors del signature object que son opcionals.
	 */	
	public static final String PDF_horaSignaturaPdf = "ReturnSigningTime";
	
	public static final String PDF_signant = "ReturnSignerIdentity";
	
	public static final String PDF_raoSignatura = "ReturnSignatureReason";

	/**
	 * Valors possibles als OptionalInputs d'una operació.
	 */
	/**Operació **/
	public static final String OP_politicaSignatura = "xss:SignaturePolicy";
	
	/**
	 * OP_ values keep their dss: or xss: prefix inside the string, so a name compared with them
	 * must include the same prefix; "VerificationTime" alone does not equal OP_validacioAData.
	 */
	public static final String OP_validacioAData = "dss:VerificationTime";
		
	public static final String OP_detallsProces = "dss:ReturnProcessingDetails";
	
	public static final String OP_horaSignatura = "dss:ReturnSigningTime";
	
	public static final String OP_mostrarAtributsSignatura = "xss:ReturnSignatureInfo";
	
	public static final String OP_mostrarAtributsCertificat = "xss:ReturnX509CertificateInfo";
	
	public static final String OP_informacioAddicional = "dss:AdditionalKeyInfo";
	
	/**Verificacions **/
	public static final String OP_certificatQualificat = "xss:RequireQualifiedCertificate";	
	
	public static final String OP_politica = "dss:ServicePolicy";
		
	public static final String OP_opcionsValidacioCertificat = "xss:X509CertificateValidationOptions";
	
	
	/**Validacions **/	
	public static final String OP_signarResposta = "xss:ReturnSignedResponse";
		
	public static final String OP_transformarDocument = "dss:ReturnTransformedDocument";
	
	public static final String OP_completarADES = "dss:ReturnUpdatedSignature";

	
	
	/**
	 * Isquemes a usar en el Validate
	 */

	public static final String OP_schemas= "dss:Schemas";
		
	
	/** ../. Valors possibles als OptionalInputs d'una operació .. */

	/**
	 * Valors possibles a retornar com opcionals en la resposta.
	 */
	public static final String[] X509CertificateAtributs = {

	CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
	CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica,
	CERT_clauPublica, CERT_organitzacio, CERT_dataIniciCertificat, CERT_dataFiCertificat,
	PROTOCOL_perfilDSS
	};

	/**
	 * The default list is the full X509CertificateAtributs list without CERT_nomDePilaPersona,
	 * CERT_dataIniciCertificat, CERT_dataFiCertificat and PROTOCOL_perfilDSS, leaving 11 of the 15
	 * names. These array initializers name the String constants by simple name, so they must stay
	 * below those declarations; moving an array above them is an illegal forward reference at
	 * compile time.
	 */
	public static final String[] X509CertificateAtributsDefecte = { CERT_NIF, CERT_Versio, CERT_UIDCertificat,
	CERT_signaturaCA, CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
	CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio };

	/**
	 * isPresentInList(OP_detallsProces, X509CertificateOperacions) matches the first element and
	 * returns true; OP_horaSignatura checks both elements and returns false, and a null value or
	 * null array returns false without looping.
	 */
	public static final String[] X509CertificateOperacions = { OP_detallsProces, OP_mostrarAtributsCertificat};

	/**
	 * Holds the same two names as X509CertificateOperacions but is a separate array object, so
	 * compare the two by content, for example with Arrays.equals, not with ==.
	 */
	public static final String[] X509CertificateOperacionsDefecte = { OP_detallsProces, OP_mostrarAtributsCertificat};

	/**
	 * Lists all four SIGN_ URNs in declaration order.
	 */
	public static final String[] SignatureCMSAtributsDefecte = { SIGN_funcioResumAlgoritme,
	SIGN_algoritmeEncriptacioResum, SIGN_algoritmeSignatura, SIGN_signatura };

	/**
	 * A field and a nested type may share the name X509CertificateAtributs because Java keeps
	 * variable and type names apart: in an expression the simple name denotes the String array
	 * above, while in a type position such as a variable declaration it denotes this enum. Enum
	 * constants carry no value of their own, so CERT_NIF.name() is "CERT_NIF", not the URN.
	 */
	public enum X509CertificateAtributs {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
		CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica,
		CERT_clauPublica, CERT_organitzacio, CERT_dataIniciCertificat, CERT_dataFiCertificat,
		PROTOCOL_perfilDSS
	}

	/**
	 * Ordinals differ between full and default enums: CERT_nomPersona is ordinal 7 in
	 * X509CertificateAtributs (0 NIF, 1 Versio, 2 UIDCertificat, 3 signaturaCA, 4
	 * algoritmeSignaturaCertificat, 5 nomEmissor, 6 nomDePilaPersona) but 6 here, where
	 * nomDePilaPersona is absent, so map between enums by name(), not ordinal.
	 */
	public enum X509CertificateAtributsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	/**
	 * Its constants are the same eleven CERT_ names, in the same order, as
	 * X509CertificateAtributsDefecte, while the String array of the same name holds two OP_ names.
	 */
	public enum X509CertificateOperacions {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum X509CertificateOperacionsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	/**
	 * Each object type repeats the four-enum pattern of X509Certificate: a full list of 15 names
	 * and three lists of 11. Each enum is its own type, so Base64SignatureAtributs.CERT_NIF never
	 * equals Base64DataAtributs.CERT_NIF even though both name() values are "CERT_NIF".
	 */
	public enum Base64SignatureAtributs {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
		CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica,
		CERT_clauPublica, CERT_organitzacio, CERT_dataIniciCertificat, CERT_dataFiCertificat,
		PROTOCOL_perfilDSS
	}

	public enum Base64SignatureAtributsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum Base64SignatureOperacions {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum Base64SignatureOperacionsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	/**
	 * Wrapped differently from the other full enums, but the order is the same, so its ordinals
	 * match those of Base64SignatureAtributs.
	 */
	public enum Base64DataAtributs {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona,
		CERT_cognomPersona, CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio,
		CERT_dataIniciCertificat, CERT_dataFiCertificat, PROTOCOL_perfilDSS
	}

	public enum Base64DataAtributsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
		CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica, CERT_clauPublica,
		CERT_organitzacio
	}

	public enum Base64DataOperacions {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum Base64DataOperacionsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum InlineXMLAtributs {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
		CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica,
		CERT_clauPublica, CERT_organitzacio, CERT_dataIniciCertificat, CERT_dataFiCertificat,
		PROTOCOL_perfilDSS
	}

	public enum InlineXMLAtributsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum InlineXMLOperacions {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum InlineXMLOperacionsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	/**
	 * With DocumentHash each of the five TYPE_ values has its four enums, 20 in all besides TYPE;
	 * every enum name starts with the TYPE_ string value followed by Atributs or Operacions, with
	 * Defecte for the default variants.
	 */
	public enum DocumentHashAtributs {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA, CERT_algoritmeSignaturaCertificat,
		CERT_nomEmissor, CERT_nomDePilaPersona, CERT_nomPersona, CERT_cognomPersona, CERT_algoritmeClauPublica,
		CERT_clauPublica, CERT_organitzacio, CERT_dataIniciCertificat, CERT_dataFiCertificat,
		PROTOCOL_perfilDSS
	}

	public enum DocumentHashAtributsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum DocumentHashOperacions {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	public enum DocumentHashOperacionsDefecte {
		CERT_NIF, CERT_Versio, CERT_UIDCertificat, CERT_signaturaCA,
		CERT_algoritmeSignaturaCertificat, CERT_nomEmissor, CERT_nomPersona, CERT_cognomPersona,
		CERT_algoritmeClauPublica, CERT_clauPublica, CERT_organitzacio
	}

	/** ../.. Valors possibles a retornar com opcionals en la resposta. .. */

	/**
	 * Missatges (descripció) de les operacions.
	 */

	public static final String MSG_ResultMsg = "dss:ResultMessage";

	public static final String MSG_ResultMajor = "dss:ResultMajor";

	public static final String MSG_ResultMinor = "dss:ResultMinor";

	public static final String MSG_ValidityInterval = "ValidityInterval";

	/**
	 * MSG_ResultMsg, MSG_ResultMajor, MSG_ResultMinor and MSG_RevocationStatus carry the dss:
	 * prefix, while MSG_ValidityInterval and MSG_IssuerTrust are bare names, so each must be
	 * matched exactly as written.
	 */
	public static final String MSG_IssuerTrust = "IssuerTrust";

	public static final String MSG_RevocationStatus = "dss:RevocationStatus";
	
	/**
	 * The VO_ keys are lowercase names with no namespace prefix or URN form; String comparison is
	 * case-sensitive, so lookups must use the same lowercase text.
	 */
	public static final String VO_DATOS_INI = "vo_datos_ini";	
	
	public static final String VO_FICHA_PORCENTAJES = "vo_ficha_porcentajes";	
	
	public static final String VO_FICHA_INCIDENCIAS = "vo_ficha_incidencias";	
	

	/** ../. Missatges (descripció) de les operacions. .. */

}
