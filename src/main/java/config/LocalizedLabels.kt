package config

/**
 * The user-facing texts of the document viewer (TextInputUtils.readLocalizedLabels).
 */
data class LocalizedLabels(
    val errorPdfCorrupted: String,
    val errorNoInternetConnection: String,
    val fileSavedSuccessfully: String,
    val fileSavedToDownloads: String,
    val fileNotDownloadedYet: String,
    val permissionRequired: String,
    val permissionRequiredTitle: String,
    val error: String,
    val retry: String,
    val cancel: String,
    val grant: String,
    val fileNotFound: String,
)
