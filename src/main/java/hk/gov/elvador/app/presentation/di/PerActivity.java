package hk.gov.elvador.app.presentation.di;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of the components built by each activity: one instance per component.
 */
@Scope
@Retention(RUNTIME)
public @interface PerActivity {}
