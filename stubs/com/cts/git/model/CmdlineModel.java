// Stand-in for the git statistics request: repositories, aliases, users kept, period and output.
package com.cts.git.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CmdlineModel {

    public String[] repositories = new String[0];
    public final Map<String, String> synonyms = new HashMap<>();
    public final Set<String> includedUsers = new LinkedHashSet<>();
    public String outputFolder;
    public String outputFilePrefix;
    public String from;
    public DateMode[] groupBy = new DateMode[0];

    public CmdlineModel setRepositories(String[] repositories) {
        this.repositories = repositories;
        return this;
    }

    public CmdlineModel addMultiSynonyms(String[] lists) {
        for (String list : lists) {
            String[] names = list.split(",");
            for (String name : names) {
                synonyms.putIfAbsent(name.trim(), names[0].trim());
            }
        }
        return this;
    }

    public CmdlineModel addIncludedUsers(String... users) {
        includedUsers.addAll(Arrays.asList(users));
        return this;
    }

    public CmdlineModel setOutputFolder(String outputFolder) {
        this.outputFolder = outputFolder;
        return this;
    }

    public CmdlineModel setFrom(String from) {
        this.from = from;
        return this;
    }

    public CmdlineModel setOutputFilePrefix(String outputFilePrefix) {
        this.outputFilePrefix = outputFilePrefix;
        return this;
    }

    public CmdlineModel setGroupBy(DateMode[] groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public CmdlineModel setChartType(ChartType chartType) {
        return this;
    }
}
