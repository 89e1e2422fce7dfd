package com.obretro.letknow.view.activity;

import com.obretro.letknow.model.Documents;

import java.util.function.Function;

/**
 * This is a raw Function, so the argument must be a Documents or the cast throws.
 */
public final class LanguageNameMapper implements Function {
    @Override
    public final Object apply(Object object) {
        return ((Documents) object).getLanguage_name();
    }
}
