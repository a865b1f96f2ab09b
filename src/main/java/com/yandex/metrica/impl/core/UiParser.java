/*
 * Turns an activity's content view into a UiElementTree. It finds the android.R.id.content root,
 * builds a ViewParser from the parsing config, error reporter and do-not-parse checker, and lets
 * the tree parse with it. When node conversion is enabled, a converter made from the parser's
 * result is then run over every node the parser collected. The two nested factories create these
 * collaborators and can be replaced through the second constructor.
 */
package com.yandex.metrica.impl.core;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class UiParser {

    @NonNull
    public final ViewParserFactory parserFactory;

    @NonNull
    public final ViewJsonFactory jsonFactory;

    public UiParser() {
        this(new ViewParserFactory(), new ViewJsonFactory());
    }

    public UiParser(@NonNull ViewParserFactory parserFactory, @NonNull ViewJsonFactory jsonFactory) {
        this.parserFactory = parserFactory;
        this.jsonFactory = jsonFactory;
    }

    @NonNull
    public UiElementTree parseActivity(
            @NonNull Activity activity,
            @NonNull ViewSource viewSource,
            @NonNull UiParsingConfig config,
            @NonNull ErrorReporter errorReporter,
            @NonNull DoNotParseChecker doNotParseChecker
    ) {
        final UiElementTree elementTree = new UiElementTree();
        ViewGroup rootView = null;
        try {
            // A missing root yields an empty tree with no report. A lookup failure, or a root that
            // is not a ViewGroup, is reported as ui_parsing_root and also leaves an empty tree.
            rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        } catch (Throwable error) {
            errorReporter.reportError("ui_parsing_root", error);
        }
        if (rootView != null) {
            final ViewParser parser = parserFactory.createParser(config, errorReporter, doNotParseChecker);
            elementTree.parse(parser, rootView, viewSource);
            // Conversion runs only after the tree has parsed, because the converter is built from
            // the parser's result and iterates its nodes.
            if (config.nodeConversionEnabled) {
                final ViewJsonConverter json = jsonFactory.createJson(parser);
                for (final ViewNode node : parser.getNodes()) {
                    json.convert(node);
                }
            }
        }
        return elementTree;
    }

    public static class ViewParserFactory {

        @NonNull
        public ViewParser createParser(
                @NonNull final UiParsingConfig config,
                @NonNull final ErrorReporter errorReporter,
                @NonNull final DoNotParseChecker doNotParseChecker
        ) {
            return new ViewParser(config, errorReporter, doNotParseChecker);
        }
    }

    public static class ViewJsonFactory {

        @NonNull
        public ViewJsonConverter createJson(@NonNull final ViewParser parser) {
            // This reads parser.getParseResult() when called, so it has to be called after
            // parsing, as parseActivity does.
            return new ViewJsonConverter(parser.getParseResult());
        }

    }
}
