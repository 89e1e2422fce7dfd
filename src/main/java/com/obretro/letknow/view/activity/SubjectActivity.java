/*
 * Shows the documents of one subject filtered by language and opens them in a PDF viewer activity.
 * onCreate runs initialization (adapter and collapsed FAB menu), getData (intent extras and the
 * SubjectsViewModel), getSubjects (observe the documents response) and clickEvent, in that order.
 * A successful response stores the documents in the view model, and showDocuments then fills
 * documentsList with the default language's items and the dropdown with every language name.
 * Picking a language writes it to the view model, whose selected-language LiveData drives
 * updateDocumentsFor and updateRecyclerView. A delete goes through the view model and, on success,
 * getSubjects reloads everything.
 */
package com.obretro.letknow.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.obretro.letknow.R;
import com.obretro.letknow.adapter.DocumentsAdapter;
import com.obretro.letknow.crash.BaseActivity;
import com.obretro.letknow.databinding.ActivitySubjectBinding;
import com.obretro.letknow.event.ItemClick;
import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.Subject;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.SubjectsResponse;
import com.obretro.letknow.utils.PreferenceManager;
import com.obretro.letknow.utils.Utility;
import com.obretro.letknow.view_model.SubjectsViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class SubjectActivity extends BaseActivity implements ItemClick {
    /**
     * This is the list the adapter shows and onClick indexes into. showDocuments clears and
     * refills it in place, while updateRecyclerView swaps in a new filtered list.
     */
    List<Documents> documentsList = new ArrayList<>();
    private DocumentsAdapter documentsAdapter;
    private String subjectName, subjectDescription;
    private ActivitySubjectBinding binding;
    private SubjectsViewModel subjectsViewModel;
    /**
     * Holds the documents from the latest response, and showDocuments only rebuilds while it is
     * non-null. A failed response clears this list instead of replacing it.
     */
    private List<Documents> documents = new ArrayList<>();
    /**
     * The last document opened from the list. onClick(-1) reopens it after the storage permission
     * is granted.
     */
    private Documents document;
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * True while the FAB menu is expanded. It starts false to match the menu items hidden in
     * initialization.
     */
    private boolean isShrink = false;

    private void clickEvent() {
        binding.ivBidDis.setOnClickListener(this::openDisclaimer);
        binding.fabLayout.fab.setOnClickListener(this::toggleFab);
        binding.ivBack.setOnClickListener(this::closeActivity);
    }

    @SuppressLint("SetTextI18n")
    private void getData() {
        // These fields are only set when extras exist. A missing subjectId becomes 0 before the
        // view model is built with it.
        if (getIntent().getExtras() != null) {
            subjectsViewModel = new SubjectsViewModel(getIntent().getExtras().getInt("subjectId", 0));
            subjectName = getIntent().getExtras().getString("subjectName");
            subjectDescription = getIntent().getExtras().getString("subjectDescription");
            subjectList = getIntent().getParcelableArrayListExtra("subjectList");
            binding.tvTitle.setText(subjectName);
        }
    }

    private void getSubjects() {
        // The observer is tied to this activity's lifecycle. processActionResponse calls this
        // method again after a successful delete to reload the list.
        subjectsViewModel.getSubjectsResponseLiveData().observe(this, this::processSubjectsResponse);
    }

    private void initialization() {
        // The adapter is given documentsList, this activity as its ItemClick, and deleteDocumentAt
        // as a position callback.
        documentsAdapter = new DocumentsAdapter(documentsList, this, this::deleteDocumentAt);
        binding.rvDocuments.setHasFixedSize(true);

        // All four FAB menu entries start hidden, which matches isShrink being false.
        binding.fabLayout.addDoc.setVisibility(View.GONE);
        binding.fabLayout.addSubCat.setVisibility(View.GONE);
        binding.fabLayout.tvDoc.setVisibility(View.GONE);
        binding.fabLayout.tvSubCat.setVisibility(View.GONE);

        // Only users that PreferenceManager reports as admin see the FAB; for everyone else the
        // menu cannot be opened.
        if (new PreferenceManager(this).isAdmin()) {
            binding.fabLayout.fab.setVisibility(View.VISIBLE);
        } else {
            binding.fabLayout.fab.setVisibility(View.GONE);
        }
    }

    private void openDisclaimer(View view) {
        // Opens a fixed remote disclaimer PDF with download enabled, unlike the document view in
        // onClick, which disables it.
        Intent intent = new Intent(SubjectActivity.this, PdfViewerActivity.class);
        intent.putExtra("pdf_file_url", "https://docs.example/mobile/Documents/disclaimer-bibliography.pdf");
        intent.putExtra("from_assests", false);
        intent.putExtra("pdf_file_title", "Disclaimer Note");
        intent.putExtra("enable_download", true);
        intent.putExtra("headers", new HeaderData());
        startActivity(intent);
    }

    private void toggleFab(View view) {
        // The flag flips before it is tested. Starting from false, the first tap expands the menu
        // and turns the FAB 45 degrees; the next tap hides the items and resets the rotation to 0.
        isShrink = !isShrink;
        if (isShrink) {
            // Expand Fab
            binding.fabLayout.fab.setRotation(45);
            binding.fabLayout.addDoc.setVisibility(View.VISIBLE);
            binding.fabLayout.addSubCat.setVisibility(View.VISIBLE);
            binding.fabLayout.tvDoc.setVisibility(View.VISIBLE);
            binding.fabLayout.tvSubCat.setVisibility(View.VISIBLE);

        } else {
            // Collapse Fab
            binding.fabLayout.fab.setRotation(0);
            binding.fabLayout.addDoc.setVisibility(View.GONE);
            binding.fabLayout.addSubCat.setVisibility(View.GONE);
            binding.fabLayout.tvDoc.setVisibility(View.GONE);
            binding.fabLayout.tvSubCat.setVisibility(View.GONE);
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySubjectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // EdgeToEdge lets content draw under the system bars, so the root is padded by their
        // insets to keep the views clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Order matters here: initialization creates documentsAdapter, which showDocuments uses,
        // and getData creates subjectsViewModel, which getSubjects observes.
        initialization();
        getData();
        getSubjects();
        clickEvent();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with the first permission granted retries the last opened document.
        // onClick(-1) skips the list lookup and reuses the stored document.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClick(-1);
            }
        }
    }

    @Override
    public void onClick(int position) {
        // Any position other than -1 indexes the current documentsList, which after filtering
        // holds only the shown language's items.
        if (position != -1) {
            document = documentsList.get(position);
        }
        // An empty download link shows a message and returns before the viewer starts.
        if (document.getDownload_link().isEmpty()) {
            Utility.showMessage(SubjectActivity.this, "No valid file available");
            return;
        }
        // Opens the remote PDF titled with the document name, with download disabled.
        Intent intent = new Intent(SubjectActivity.this, PdfViewerActivity.class);
        intent.putExtra("pdf_file_url", document.getDownload_link());
        intent.putExtra("from_assests", false);
        intent.putExtra("pdf_file_title", document.getName());
        intent.putExtra("enable_download", false);
        intent.putExtra("headers", new HeaderData());
        startActivity(intent);
    }

    private void processSubjectsResponse(ApiResponse<SubjectsResponse> response) {
        // The progress bar is hidden for every outcome, including a null response.
        binding.progressBar.setVisibility(View.GONE);
        if (response != null) {
            // Success needs non-null data and a status equal to "true" ignoring case, so "TRUE"
            // passes and "1" fails.
            if (response.getData() != null && response.getData().getCommonResponse().getStatus().toLowerCase().contentEquals("true")) {
                documents = response.getData().getDocumentsList();
                subjectsViewModel.setDocumentsList(documents);
            } else {

                // With no data, the response's error text is shown as an error. Otherwise a
                // message exactly equal to "error" in any case is also shown as an error, and the
                // message is shown as a plain message in every case.
                if (response.getData() == null) {
                    Utility.showErrorMessage(binding.getRoot(), response.getErrorMessage());
                } else {
                    if (response.getData().getCommonResponse().getMessage().toLowerCase().contentEquals("error")) {
                        Utility.showErrorMessage(binding.getRoot(), response.getData().getCommonResponse().getMessage());
                    }
                    Utility.showMessage(SubjectActivity.this, response.getData().getCommonResponse().getMessage());
                }
                // Any failure empties the documents and passes the empty list to the view model,
                // so showDocuments builds an empty list and an empty dropdown.
                documents.clear();
                subjectsViewModel.setDocumentsList(documents);
            }
            // showDocuments runs on success and on failure, but not for a null response.
            showDocuments();
        } else {
            Utility.showMessage(SubjectActivity.this, "An error occurred");
        }
    }

    private void processActionResponse(ApiResponse<CommonResponse> response) {
        if (response != null) {
            // Uses the same case-insensitive "true" status check. On success the server message is
            // shown and getSubjects reloads the documents.
            if (response.getData() != null && response.getData().getStatus().toLowerCase().contentEquals("true")) {
                Utility.showMessage(this, response.getData().getMessage());
                getSubjects();
            } else {
                // Unlike processSubjectsResponse, the message only has to contain "error", for
                // example "Delete error". Any other failure gets a generic message.
                if (response.getData() != null && response.getData().getMessage().toLowerCase().contains("error")) {
                    Utility.showErrorMessage(binding.getRoot(), response.getData().getMessage());
                } else {
                    Utility.showMessage(SubjectActivity.this, "An error occurred");
                }
            }
        } else {
            Utility.showErrorMessage(binding.getRoot(), "An error occurred");
        }
    }

    private void deleteDocumentAt(int position) {
        // The LiveData the view model returns for this delete feeds its result into
        // processActionResponse.
        subjectsViewModel.deleteDocument(position).observe(this, this::processActionResponse);
    }

    private void selectLanguage(AdapterView<?> parent, View view, int position, long id) {
        // Dropdown items are the language-name Strings built in showDocuments. Setting the value
        // in the view model makes the selected-language observer call updateDocumentsFor.
        String selectedItem = (String) parent.getItemAtPosition(position);
        subjectsViewModel.setSelectedLanguage(selectedItem);
    }

    private static boolean matchesLanguage(String language, Documents documents) {
        // This is an exact, case-sensitive match, so "english" does not match "English".
        return documents.getLanguage_name().equals(language);
    }

    private void updateDocumentsFor(String language) {
        // Every kept item has the same language name, and stream sorting is stable for ordered
        // streams, so the sort keeps the view model's order.
        List<Documents> filteredList = subjectsViewModel.getDocumentsList()
                .stream()
                .filter(documents -> matchesLanguage(language, documents))
                .sorted(Comparator.comparing(Documents::getLanguage_name))
                .collect(Collectors.toList());
        // The filtered list becomes documentsList, which keeps onClick positions in line with what
        // the adapter shows.
        updateRecyclerView(filteredList);
    }

    private void showDocuments() {
        if (documents != null) {
            // The default language is the first entry of PreferenceManager's language list. Only
            // documents in that language fill documentsList, while every distinct language name
            // goes into the dropdown.
            PreferenceManager preferenceManager = new PreferenceManager(this);
            Set<String> languages = new HashSet<>();
            documentsList.clear();

            String defaultLanguage = null;

            // Get the default language (first language in the list)
            if (preferenceManager.getLanguageList() != null && !preferenceManager.getLanguageList().isEmpty()) {
                // For example, a stored list of English then Hindi makes English the default.
                defaultLanguage = preferenceManager.getLanguageList().get(0).getLanguage_name();
            }

            // Collect languages and keep the documents in the default language
            for (Documents item : subjectsViewModel.getDocumentsList()) {
                languages.add(item.getLanguage_name());
                // With no stored languages, defaultLanguage stays null and equals(null) is false,
                // so documentsList stays empty until a language is chosen.
                if (item.getLanguage_name().equals(defaultLanguage)) {
                    documentsList.add(item);
                }
            }

            // Set the adapter for the RecyclerView
            binding.rvDocuments.setAdapter(documentsAdapter);

            // Prepare the languages list for the AutoCompleteTextView
            List<String> languagesList = new ArrayList<>(languages);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this,
                    R.layout.spinner_item, // Layout for each spinner item
                    R.id.tvTitle, // TextView ID in the custom layout
                    languagesList // Data source
            );

            binding.actvLanguage.setAdapter(adapter);

            // Set the default language explicitly
            if (defaultLanguage != null && languages.contains(defaultLanguage)) {
                String currentSelectedLanguage = subjectsViewModel.getSelectedLanguage().getValue();
                binding.actvLanguage.setText(currentSelectedLanguage != null ? currentSelectedLanguage : defaultLanguage, false);
            }

            // Set a listener on the AutoCompleteTextView to handle selection
            binding.actvLanguage.setOnItemClickListener(this::selectLanguage);

            // Observe selected language changes and update the documentsList
            subjectsViewModel.getSelectedLanguage().observe(this, this::updateDocumentsFor);
        }
    }

    private void updateRecyclerView(List<Documents> filteredList) {
        // The reference is replaced rather than copied into, and the adapter receives the same
        // list through updateList.
        documentsList = filteredList;
        documentsAdapter.updateList(filteredList);
    }

    // Entry points used by the listener classes of this package.
    public static void onDisclaimerClick(SubjectActivity activity, View view) {
        activity.openDisclaimer(view);
    }

    public static void onFabClick(SubjectActivity activity, View view) {
        activity.toggleFab(view);
    }

    public static void onBackClick(SubjectActivity activity, View view) {
        activity.closeActivity(view);
    }

    public static void onLanguageItemSelected(SubjectActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.selectLanguage(parent, view, position, id);
    }

    public static void onDeleteDocument(SubjectActivity activity, int position) {
        activity.deleteDocumentAt(position);
    }

    public static void handleActionResponse(SubjectActivity activity, ApiResponse response) {
        activity.processActionResponse(response);
    }

    public static void onLanguageSelected(SubjectActivity activity, String language) {
        activity.updateDocumentsFor(language);
    }

    public static void handleSubjectsResponse(SubjectActivity activity, ApiResponse response) {
        activity.processSubjectsResponse(response);
    }
}
