package com.obretro.letknow.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obretro.letknow.model.Documents;
import com.obretro.letknow.model.Language;
import com.obretro.letknow.repository.UserRepository;
import com.obretro.letknow.repository.response.ApiResponse;
import com.obretro.letknow.repository.response.CommonResponse;
import com.obretro.letknow.repository.response.SubjectsResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubjectsViewModel extends ViewModel {

    private final UserRepository userRepository;

    private final MutableLiveData<String> selectedLanguage;

    /**
     * Whether two languages with the same name collapse into one entry depends on how Language
     * defines equality.
     */
    private Set<Language> languageList;

    private final int subjectId;
    private List<Documents> documentsList;

    public SubjectsViewModel(int subjectId){
        selectedLanguage = new MutableLiveData<>();
        this.subjectId = subjectId;
        userRepository = new UserRepository();
        languageList = new HashSet<>();
    }

    public void setDocumentsList(List<Documents> documentsList) {
        this.documentsList = documentsList;
    }

    public List<Documents> getDocumentsList() {
        return documentsList;
    }

    public LiveData<String> getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * setValue is a LiveData call that must run on the main thread.
     */
    public void setSelectedLanguage(String language) {
        selectedLanguage.setValue(language);
    }

    public Set<Language> getLanguageList() {
        return languageList;
    }

    /**
     * Only a value the returned LiveData already holds at call time feeds languageList. Later
     * emissions are not scanned here.
     */
    public LiveData<ApiResponse<SubjectsResponse>> getSubjectsResponseLiveData() {
        LiveData<ApiResponse<SubjectsResponse>> subjects = userRepository.getSubjectsResponse(subjectId);

        // If either the response or its data is null, the set is left unchanged.
        if(subjects.getValue() != null
                && subjects.getValue().getData() !=null){
            // Each call adds again and the set is never cleared, so entries build up across calls.
            for(Documents document : subjects.getValue().getData()
                    .getDocumentsList()){
                Language language = new Language();
                language.setLanguage_name(document.getLanguage_name());
                languageList.add(language);

            }
        }

        return subjects;
    }

    public LiveData<ApiResponse<CommonResponse>> deleteDocument(int id) {

        return userRepository.deleteDocument(id);

    }
}
