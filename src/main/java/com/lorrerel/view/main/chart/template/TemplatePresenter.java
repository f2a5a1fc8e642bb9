/*
 * Manages the chart template list: an in-memory list of ChartTemplate objects mirrored in
 * ChartSettings, plus a shared holder for the selected template. loadTemplates fills the list from
 * settings once and picks the template whose title equals the stored template name; detachView
 * writes the selected title back. Create, rename and remove go through DialogManager dialogs, and
 * their callbacks change the list and settings and then push the list to the attached view through
 * showTemplates. applyTemplate copies a template into the chart settings, with window properties
 * sent to the chart presenter, while captureSettings copies the other way and persists. Before a
 * create or rename, hasTemplateNamed checks that the title is unique and shows an alert when it is
 * not.
 */
package com.lorrerel.view.main.chart.template;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TextInputDialog;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.ChartTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for manage chart template list.
 */
public final class TemplatePresenter extends BasePresenter<TemplatesView> {

    private final Context context;
    /**
     * Receives a template's window properties when the template is applied.
     */
    private final ChartPresenter chartPresenter;

    /**
     * Chart settings taken from the app-wide settings instance; templates are persisted and
     * deleted here, and the current chart options are read from and written to here.
     */
    private final ChartSettings settings;
    /**
     * Selected template, or null for none; the same holder is given to the list adapter.
     */
    private final ValueHolder<ChartTemplate> selectedTemplate;
    /**
     * In-memory templates in display order; they are sorted by title only when a template is
     * added.
     */
    private final List<ChartTemplate> templates;

    // PRIVATE CLASSES

    static final class CreateDialog extends Lambda implements Function1 {
        final TemplatePresenter presenter;

        CreateDialog(TemplatePresenter presenter) {
            super(1);
            this.presenter = presenter;
        }

        static final class NameValidator extends Lambda implements Function1 {
            final TemplatePresenter presenter;

            // LIFECYCLE

            NameValidator(TemplatePresenter presenter) {
                super(1);
                this.presenter = presenter;
            }

            /**
             * Always returns true; when the name is taken, hasTemplateNamed has already shown the
             * alert and nothing is created.
             */
            public final Boolean onNameConfirmed(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!TemplatePresenter.nameExists(this.presenter, it)) {
                    TemplatePresenter.createTemplate(this.presenter, it);
                }

                return true;
            }

            @Override
            public Object invoke(Object o) {
                return onNameConfirmed((String) o);
            }
        }

        static final class CreateTitle extends Lambda implements Function1 {
            public static final CreateTitle INSTANCE = new CreateTitle();

            CreateTitle() {
                super(1);
            }

            /**
             * The dialog host argument is not used, only checked for null.
             */
            public final String getTitle(DialogHost host) {
                Intrinsics.checkNotNullParameter(host, "$this$title");
                return AppResources.INSTANCE.getString(R.string.template_create_dialog_title);
            }

            @Override
            public Object invoke(Object o) {
                return getTitle((DialogHost) o);
            }
        }


        public final void build(TextInputDialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "$this$createInputText");
            dialog.withTitle((Function1) CreateTitle.INSTANCE);
            dialog.withValidator((Function1) new NameValidator(this.presenter));
        }

        @Override
        public Object invoke(Object o) {
            build((TextInputDialog) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Configures the remove confirmation for one template, with a message naming it and a callback
     * that deletes it.
     */
    static final class RemoveConfirmation extends Lambda implements Function1 {
        final ChartTemplate template;
        final TemplatePresenter presenter;

        static final class RemoveMessage extends Lambda implements Function1 {
            final ChartTemplate template;

            RemoveMessage(ChartTemplate template) {
                super(1);
                this.template = template;
            }

            public final String getMessage(DialogHost host) {
                Intrinsics.checkNotNullParameter(host, "$this$message");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String template = AppResources.INSTANCE.getString(R.string.template_remove_dialog_title);
                // The resource string is used as a format pattern with the template title as its
                // one argument.
                String format = String.format(template, Arrays.copyOf(new Object[]{this.template.getTitle()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                return format;
            }

            @Override
            public Object invoke(Object o) {
                return getMessage((DialogHost) o);
            }
        }

        static final class RemoveCallback extends Lambda implements Function0 {
            final TemplatePresenter presenter;
            final ChartTemplate template;

            RemoveCallback(TemplatePresenter presenter, ChartTemplate chartTemplate) {
                super(0);
                this.presenter = presenter;
                this.template = chartTemplate;
            }

            /**
             * Removes the template from the list (matched by equals) and from stored settings; the
             * selection is cleared only if it holds this same instance, then the remaining list is
             * pushed to the view if one is attached.
             */
            public final void onRemove() {
                TemplatePresenter.getTemplates(this.presenter).remove(this.template);
                TemplatePresenter.getSettings(this.presenter).deleteTemplate(this.template);
                if (this.presenter.getSelectedTemplate().get() == this.template) {
                    this.presenter.getSelectedTemplate().set(null);
                }
                TemplatesView view = (TemplatesView) TemplatePresenter.getView(this.presenter);
                if (view != null) {
                    view.showTemplates(TemplatePresenter.getTemplates(this.presenter));
                }
            }

            @Override
            public Object invoke() {
                onRemove();
                return Unit.INSTANCE;
            }
        }

        RemoveConfirmation(ChartTemplate chartTemplate, TemplatePresenter presenter) {
            super(1);
            this.template = chartTemplate;
            this.presenter = presenter;
        }

        public final void build(ConfirmDialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "$this$createConfirmation");
            dialog.message((Function1) new RemoveMessage(this.template));
            dialog.onConfirm((Function0) new RemoveCallback(this.presenter, this.template));
        }

        @Override
        public Object invoke(Object o) {
            build((ConfirmDialog) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Configures the rename dialog: a title, the current name prefilled, and a validator that
     * applies the new name.
     */
    static final class RenameDialog extends Lambda implements Function1 {
        final ChartTemplate template;
        final TemplatePresenter presenter;

        static final class RenameText extends Lambda implements Function1 {
            final ChartTemplate template;

            RenameText(ChartTemplate template) {
                super(1);
                this.template = template;
            }

            public final String getName(DialogHost host) {
                Intrinsics.checkNotNullParameter(host, "$this$inputText");
                return this.template.getTitle();
            }

            @Override
            public Object invoke(Object o) {
                return getName((DialogHost) o);
            }
        }

        static final class RenameCallback extends Lambda implements Function1 {
            final TemplatePresenter presenter;
            final ChartTemplate template;

            RenameCallback(TemplatePresenter templatePresenter, ChartTemplate chartTemplate) {
                super(1);
                this.presenter = templatePresenter;
                this.template = chartTemplate;
            }

            /**
             * When the name is free, the stored entry is deleted while the template still carries
             * its old title, and the same object is then retitled and persisted again. The list
             * keeps its position, since no re-sort happens here. Returns true in both branches.
             */
            public final Boolean onRename(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!TemplatePresenter.nameExists(this.presenter, it)) {
                    TemplatePresenter.getSettings(this.presenter).deleteTemplate(this.template);
                    this.template.setTitle(it);
                    TemplatePresenter.getSettings(this.presenter).persistTemplate(this.template);
                    TemplatesView view = (TemplatesView) TemplatePresenter.getView(this.presenter);
                    if (view != null) {
                        view.showTemplates(TemplatePresenter.getTemplates(this.presenter));
                    }
                }
                return true;
            }

            @Override
            public Object invoke(Object o) {
                return onRename((String) o);
            }
        }

        static final class RenameTitle extends Lambda implements Function1 {
            public static final RenameTitle INSTANCE = new RenameTitle();

            RenameTitle() {
                super(1);
            }

            public final String getTitle(DialogHost host) {
                Intrinsics.checkNotNullParameter(host, "$this$title");
                return AppResources.INSTANCE.getString(R.string.template_create_dialog_title);
            }

            @Override
            public Object invoke(Object o) {
                return getTitle((DialogHost) o);
            }
        }

        RenameDialog(ChartTemplate chartTemplate, TemplatePresenter presenter) {
            super(1);
            this.template = chartTemplate;
            this.presenter = presenter;
        }

        public final void build(TextInputDialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "$this$createInputText");
            dialog.withTitle((Function1) RenameTitle.INSTANCE);
            // Prefills the input with the template's current title.
            dialog.withText((Function1) new RenameText(this.template));
            dialog.withValidator((Function1) new RenameCallback(this.presenter, this.template));
        }

        @Override
        public Object invoke(Object o) {
            build((TextInputDialog) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the alert shown when an entered template name is already taken; the message formats
     * the taken name into a string resource.
     */
    static final class NameExistsAlert extends Lambda implements Function1 {
        final String name;

        static final class NameExistsMessage extends Lambda implements Function1 {
            final String name;

            NameExistsMessage(String name) {
                super(1);
                this.name = name;
            }

            public final String getMessage(DialogHost host) {
                Intrinsics.checkNotNullParameter(host, "$this$message");
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String template = AppResources.INSTANCE.getString(R.string.template_error_name_exist);
                String format = String.format(template, Arrays.copyOf(new Object[]{this.name}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                return format;
            }

            @Override
            public Object invoke(Object o) {
                return getMessage((DialogHost) o);
            }
        }

        NameExistsAlert(String name) {
            super(1);
            this.name = name;
        }

        public final void build(AlertDialogBuilder alert) {
            Intrinsics.checkNotNullParameter(alert, "$this$createAlert");
            AlertDialogBuilder.message$default(alert, false, (Function1) new NameExistsMessage(this.name), 1, null);
        }

        @Override
        public Object invoke(Object o) {
            build((AlertDialogBuilder) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Orders templates by title with compareValues, so a null title sorts before any non-null one,
     * and String comparison is case-sensitive: "Beta" comes before "alpha" because 'B' (66) is
     * less than 'a' (97).
     */
    public static final class NameComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t1, T t2) {
            return ComparisonsKt.compareValues((Comparable) ((ChartTemplate) t1).getTitle(), (Comparable) ((ChartTemplate) t2).getTitle());
        }
    }

    /**
     * The list starts empty, so the first loadTemplates call fills it from settings.
     */
    public TemplatePresenter(Context context2, ChartPresenter chartPresenter2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(chartPresenter2, "chartPresenter");
        this.context = context2;
        this.chartPresenter = chartPresenter2;
        this.settings = AppSettings.instance.getChartSettings();
        this.selectedTemplate = new ValueHolder<>(null);
        this.templates = new ArrayList();
    }

    /**
     * Static accessor used by the nested dialog callbacks, which hold only a presenter reference.
     */
    public static final List getTemplates(TemplatePresenter presenter) {
        return presenter.templates;
    }

    /**
     * Snapshots the current chart settings into a new template, adds it, re-sorts, selects it,
     * persists it and refreshes the view. For example, ["Day", "Week"] plus "Hour" becomes ["Day",
     * "Hour", "Week"], with "Hour" selected.
     */
    private final void addTemplate(String templateName) {
        ChartTemplate template = new ChartTemplate();
        template.setTitle(templateName);
        template.setDrawingType(this.settings.getChartStyle());
        template.setXScale(this.settings.getScale());
        template.setAggregationType(this.settings.getAggregationType());
        template.setShowPositions(this.settings.getShowPositions());
        template.setShowAlerts(this.settings.getShowAlerts());
        template.setShowOrders(this.settings.getShowOrders());
        template.setShowVolume(this.settings.getVolume());
        template.setFitOrdersAndPositions(this.settings.getFitOrdersPositions());
        template.setFitAlerts(this.settings.getFitAlerts());
        template.setSpreadType(this.settings.getSpreadType());
        template.setChartMode(this.settings.getChartMode());
        template.setWindowsProps(this.settings.getSettingWindowProperties());
        template.setFavoriteAggregation(this.settings.getFavoriteAggregationTypes());
        this.templates.add(template);
        List templateList = this.templates;
        // A list of zero or one items is already in order, so sorting is skipped.
        if (templateList.size() > 1) {
            CollectionsKt.sortWith(templateList, (Comparator) new NameComparator());
        }
        this.selectedTemplate.set(template);
        this.settings.persistTemplate(template);
        TemplatesView view = (TemplatesView) getView();
        if (view != null) {
            view.showTemplates(this.templates);
        }
    }

    /**
     * Not a plain lookup: a match also opens the name-exists alert.
     */
    public static final boolean nameExists(TemplatePresenter presenter, String it) {
        return presenter.hasTemplateNamed(it);
    }

    public static final ChartSettings getSettings(TemplatePresenter presenter) {
        return presenter.settings;
    }

    /**
     * Entry point used by the create dialog's validator after the uniqueness check has passed.
     */
    public static final void createTemplate(TemplatePresenter presenter, String it) {
        presenter.addTemplate(it);
    }

    @Override
    public void detachView() {
        ChartSettings chartSettings = this.settings;
        ChartTemplate value = this.selectedTemplate.get();
        String name;
        // With no selection, or a selection whose title is null, an empty name is stored.
        if (value == null || (name = value.getTitle()) == null) {
            name = "";
        }
        // The name is written before the base detach, while the selection is still available.
        chartSettings.setTemplateName(name);
        super.detachView();
    }

    /**
     * Overwrites the given template in place with the current chart settings and persists it; the
     * selection, list order and view stay as they were.
     */
    public final void captureSettings(ChartTemplate template) {
        Intrinsics.checkNotNullParameter(template, "template");
        template.setDrawingType(this.settings.getChartStyle());
        template.setXScale(this.settings.getScale());
        template.setAggregationType(this.settings.getAggregationType());
        template.setShowPositions(this.settings.getShowPositions());
        template.setShowAlerts(this.settings.getShowAlerts());
        template.setShowOrders(this.settings.getShowOrders());
        template.setShowVolume(this.settings.getVolume());
        template.setFitOrdersAndPositions(this.settings.getFitOrdersPositions());
        template.setFitAlerts(this.settings.getFitAlerts());
        template.setSpreadType(this.settings.getSpreadType());
        template.setChartMode(this.settings.getChartMode());
        template.setWindowsProps(this.settings.getSettingWindowProperties());
        template.setFavoriteAggregation(this.settings.getFavoriteAggregationTypes());
        this.settings.persistTemplate(template);
    }

    /**
     * Selects the template and copies its fields into the chart settings. Window properties go to
     * the chart presenter instead of settings; the list is then re-shown so the adapter can redraw
     * the selection.
     */
    public final void applyTemplate(ChartTemplate chartTemplate) {
        Intrinsics.checkNotNullParameter(chartTemplate, "chartTemplate");
        this.selectedTemplate.set(chartTemplate);
        this.settings.setChartStyle(chartTemplate.getDrawingType());
        this.settings.setScale(chartTemplate.getXScale());
        this.settings.setAggregationType(chartTemplate.getAggregationType());
        this.settings.setShowPositions(chartTemplate.isShowPositions());
        this.settings.setShowAlerts(chartTemplate.isShowAlerts());
        this.settings.setShowOrders(chartTemplate.isShowOrders());
        this.settings.setVolume(chartTemplate.isShowVolume());
        this.settings.setFitOrdersPositions(chartTemplate.isFitOrdersAndPositions());
        this.settings.setFitAlerts(chartTemplate.isFitAlerts());
        this.settings.setSpreadType(chartTemplate.getSpreadType());
        this.settings.setChartMode(chartTemplate.getChartMode());
        this.settings.setFavoriteAggregationTypes(chartTemplate.getFavoriteAggregation());
        this.chartPresenter.applyWindowsProps(chartTemplate.getWindowsProps());
        TemplatesView view = (TemplatesView) getView();
        if (view != null) {
            view.showTemplates(this.templates);
        }
    }

    public final ValueHolder<ChartTemplate> getSelectedTemplate() {
        return this.selectedTemplate;
    }

    public final void loadTemplates() {
        // Runs only on the first load; later calls, such as after the view is re-created, keep the
        // current list and selection and just re-show them.
        if (this.templates.isEmpty()) {
            CollectionExtensionsKt.replaceContents(this.templates, this.settings.getTemplates());
            ValueHolder<ChartTemplate> valueHolder = this.selectedTemplate;
            List<ChartTemplate> templateList = this.templates;
            Iterator iterator = templateList.iterator();
            Object template = null;
            while (true) {
                if (iterator.hasNext()) {
                    // Linear search for the first template whose title equals the stored template
                    // name; if none matches, the loop resets the candidate to null, so the
                    // selection becomes null.
                    if (Intrinsics.areEqual(((ChartTemplate) (template = iterator.next())).getTitle(), this.settings.getTemplateName())){
                        break;
                    }
                } else {
                    template = null;
                    break;
                }
            }
            valueHolder.set((ChartTemplate)template);
        }

        TemplatesView view = (TemplatesView) getView();
        if (view != null) {
            view.showTemplates(this.templates);
        }
    }

    /**
     * Exact, case-sensitive title match against the in-memory list. On the first match it queues
     * the name-exists alert and returns true.
     */
    private final boolean hasTemplateNamed(String name) {
        Iterator iterator = this.templates.iterator();
        ChartTemplate existing = null;
        while (iterator.hasNext()) {
            ChartTemplate it = (ChartTemplate) iterator.next();
            if (Intrinsics.areEqual(it.getTitle(), name)) {
                existing = it;
                break;
            }
        }
        if (existing == null) {
            return false;
        }

        DialogManager.INSTANCE.createAlert((Function1) new NameExistsAlert(name));
        return true;
    }

    /**
     * Only opens the dialog; renaming happens later, when the RenameCallback validator receives
     * the entered text.
     */
    public final void renameTemplate(ChartTemplate chartTemplate) {
        Intrinsics.checkNotNullParameter(chartTemplate, "chartTemplate");
        DialogManager.createInputText$default(DialogManager.INSTANCE,
                false, (Function1) new RenameDialog(chartTemplate, this), 1, null);
    }

    /**
     * Only asks for confirmation; removal happens in RemoveCallback if the user confirms.
     */
    public final void removeTemplate(ChartTemplate chartTemplate) {
        Intrinsics.checkNotNullParameter(chartTemplate, "chartTemplate");
        DialogManager.createConfirmation$default(DialogManager.INSTANCE, false,
                (Function1) new RemoveConfirmation(chartTemplate, this), 1, null);
    }

    /**
     * Opens the name-input dialog; the template is created by its validator, not here.
     */
    public final void showCreateDialog() {
        DialogManager.createInputText$default(DialogManager.INSTANCE, false,
                (Function1) new CreateDialog(this), 1, null);
    }

    public final void onRefresh() {
    }

    /**
     * Static view accessor for the nested callbacks; it returns null while no view is attached, so
     * callers check before calling showTemplates.
     */
    public static final TemplatesView getView(TemplatePresenter presenter) {
        return (TemplatesView) presenter.getView();
    }

}
