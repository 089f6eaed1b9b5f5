/*
 * Applies a loaded terms-of-use Resource to the view model. invoke stores the value in a new
 * instance through create and runs invokeSuspend. That method clears the accepted preference, puts
 * the text of a successful result into termsText, and asks for a session refresh on an error.
 */
package app.auth.ui;

import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.ErrorResource;
import resource.Resource;
import resource.SuccessResource;

public final class TermsContentLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;
    public final TermsOfUseViewModel viewModel;

    public TermsContentLoader(TermsOfUseViewModel termsOfUseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsOfUseViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TermsContentLoader loader = new TermsContentLoader(this.viewModel, continuation);
        loader.result = value;
        return loader;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        TermsContentLoader loader = (TermsContentLoader) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        // Runs before the type checks, so the preference becomes false for every value, including
        // errors, other Resource kinds and null.
        this.viewModel.sharedPreferences.putBoolean("accept_terms_of_use", false);
        if (resource instanceof SuccessResource) {
            TermsOfUseDTO termsOfUseDTO = (TermsOfUseDTO) resource.getData();
            String content = termsOfUseDTO != null ? termsOfUseDTO.getContent() : null;
            // A null DTO or null content becomes an empty string, so this path never sets
            // termsText to null.
            if (content == null) {
                content = "";
            }
            this.viewModel.termsText.setValue(content);
        }
        if (resource instanceof ErrorResource) {
            TermsOfUseDTO errorDto = (TermsOfUseDTO) resource.getData();
            // On error termsText keeps its previous value; only refreshSession is called.
            this.viewModel.refreshSession();
        }
        return Unit.INSTANCE;
    }
}
