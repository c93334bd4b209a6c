package camera;

/**
 * The certificate the camera screen is taking; it picks the outline drawn over the preview.
 */
public enum DocumentType {
    IDCARD_POSITIVE,
    IDCARD_NEGATIVE,
    HK_MACAO_TAIWAN_PASSES_POSITIVE,
    HK_MACAO_TAIWAN_PASSES_NEGATIVE,
    PASSPORT_PERSON_INFO
}
