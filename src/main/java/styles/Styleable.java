package styles;

/**
 * Attribute id arrays for obtainStyledAttributes, each in ascending order; an attribute's position
 * is the index its reader uses.
 */
public final class Styleable {
    /**
     * Texts read by TextInputUtils.readLocalizedLabels: 0 error_no_internet_connection,
     * 1 error_pdf_corrupted, 2 file_not_downloaded_yet, 3 file_saved_successfully,
     * 4 file_saved_to_downloads, 5 pdf_viewer_cancel, 6 pdf_viewer_error,
     * 7 pdf_viewer_file_not_found, 8 pdf_viewer_grant, 9 pdf_viewer_retry,
     * 10 permission_required, 11 permission_required_title.
     */
    public static final int[] LABELS = {
            2130903473, 2130903474, 2130903496, 2130903497, 2130903498, 2130903952, 2130903953,
            2130903954, 2130903955, 2130903956, 2130903958, 2130903959
    };

    /**
     * Toolbar look read by CacheHelper.readToolbarConfig: 0 pdfView_backIcon, 1 pdfView_downloadIcon,
     * 2 pdfView_actionBarTint, 3 pdfView_toolbarElevated, 4 pdfView_titleBehavior,
     * 5 pdfView_titleTextStyle, 6 pdfView_downloadIconTint.
     */
    public static final int[] TOOLBAR = {
            2130903936, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941, 2130903942
    };

    private Styleable() {}
}
