/* Sleep plans from assets/plans/plans.txt, one "title|text" per line, all with the same picture. */
package com.garsatix.disorders.util;

import com.garsatix.disorders.App;
import com.garsatix.disorders.entity.MeiwModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds fresh display models on every call with no caching, so each page reads the asset file
 * again from its first line.
 */
public final class PlanRepository {
    private static final String IMAGE = "file:///android_asset/plans/plan.png";

    private PlanRepository() {
    }

    /** Up to count plans, starting at the offset. */
    public static List<MeiwModel> getPlans(int offset, int count) {
        List<MeiwModel> plans = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open("plans/plans.txt"), StandardCharsets.UTF_8))) {
            int index = 0;
            // Collection stops once count plans are gathered, so a count of zero or less yields an
            // empty list.
            for (String line; (line = reader.readLine()) != null && plans.size() < count; ) {
                int bar = line.indexOf('|');
                // Lines without a bar are skipped before index is advanced, so the offset counts
                // only well-formed lines: an offset of 2 skips the first two "title|text" lines.
                if (bar < 0) {
                    continue;
                }
                if (index++ >= offset) {
                    MeiwModel plan = new MeiwModel();
                    // Only the first bar splits the line, so "A|b|c" gives the title "A" and the
                    // content "b|c".
                    plan.title = line.substring(0, bar);
                    plan.content = line.substring(bar + 1);
                    plan.img = IMAGE;
                    plans.add(plan);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception to the caller.
            throw new IllegalStateException("Cannot read the sleep plans", e);
        }
        return plans;
    }
}
