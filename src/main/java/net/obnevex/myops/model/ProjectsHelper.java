/*
 * Registers a fixed catalogue of source repositories into a GitProjectsOpsToolBox given at
 * construction. Each add method builds one tree of Project values with the static factories
 * Project.list, Project.folder and Project.github, and passes that tree to a single projects.add
 * call. Each add method then returns the same helper so calls can be chained. addAll chains all
 * ten of these methods in a fixed order, so one call registers every group. The only shared state
 * is the toolbox reference; nothing here reads back from it, and the helper keeps no record of
 * which groups it has already added.
 */
package net.obnevex.myops.model;

import net.obnevex.nops.toolbox.GitProjectsOpsToolBox;
import net.obnevex.nops.toolbox.model.Project;

/**
 * Each instance writes into the toolbox it was given, so two helpers built on the same toolbox add
 * to the same toolbox.
 */
public class ProjectsHelper {

    /**
     * Target of every add call; it is set only by the constructor and never reassigned, though it
     * is not final. It is not null-checked, so a null toolbox fails with a NullPointerException at
     * the first projects.add call, not at construction.
     */
    private GitProjectsOpsToolBox projects;

    public ProjectsHelper(GitProjectsOpsToolBox projects) {
        // Stores the reference as given, so the caller and the helper share the same toolbox and
        // see the same additions.
        this.projects = projects;
    }

    /**
     * Calling it twice, or after an individual add method, repeats projects.add for those groups;
     * how a repeated tree is handled is up to the toolbox's add, not this class.
     */
    public ProjectsHelper addAll() {
        // The order of this chain is the order in which groups reach projects.add, so it is the
        // place to change if that order matters. Each link returns this, so a new add method only
        // needs to return this to join the chain.
        this
                .addEnv()
                .addNuts()
                .addProtos()
                .addEdu()
                .addScholarWorld()
                .addBaseWorld()
                .addCustomerAvidea()
                .addCustomerVeoni()
                .addCustomerStom()
                .addCts()
        ;
        // Returning the helper lets a caller keep chaining, as in new ProjectsHelper(tb).addAll()
        // followed by further calls.
        return this;
    }

    public ProjectsHelper addEnv() {
        // Project.list takes a group name followed by entries and no shared base path, so each
        // github entry passes its own path as a second argument. Paths are literal strings
        // beginning with $BASE_HOME, and nothing in this class expands that variable.
        projects.add(Project.list(
                "env-and-ops",
                Project.github("env", "$BASE_HOME/env"),
                Project.github("env-ops", "$BASE_HOME/ops")
        ));
        // Every add method ends the same way, which is what lets addAll chain them.
        return this;
    }

    public ProjectsHelper addNuts() {
        // Project.folder takes a name, an optional base path and children. Only this outer folder
        // passes a path; the nested folder calls pass just a name and children. Inner github
        // entries give only a repository string, some with an owner prefix and some without.
        // Children are listed inline, so their order here is the order the folder receives them.
        projects.add(Project.folder(
                "nuts-world", "$BASE_HOME/xprojects",
                Project.github("devuser/nuts-release-tool"),

                Project.folder("nuts-commons",
                        Project.github("devuser/nhttp"),
                        Project.github("devuser/nsql"),
                        Project.github("devuser/violin")
                ),
                Project.folder("nuts-dev",
                        Project.github("devuser/nbv"),
                        Project.github("devuser/nterminal-tools")
                ),
                Project.folder("nuts-enterprise",
                        Project.github("sample-company/nuts-agent"),
                        Project.github("sample-company/nuts-pgpool-cluster"),
                        Project.github("sample-company/nuts-postgres-cluster")
                ),
                Project.folder("nuts-lang",
                        Project.github("devuser/hadra-lang"),
                        Project.github("sample-company/kodor")
                ),
                Project.folder("nuts-productivity",
                        Project.github("devuser/dbclient"),
                        Project.github("devuser/diet"),
                        Project.github("devuser/halfa"),
                        Project.github("devuser/halfa-templates"),
                        Project.github("devuser/jvmon"),
                        Project.github("devuser/kifkif"),
                        Project.github("devuser/ndoc"),
                        Project.github("devuser/netbeans-launcher"),
                        Project.github("sample-company/ngit"),
                        Project.github("devuser/njob"),
                        Project.github("devuser/nlicense-generator"),
                        Project.github("devuser/nnet"),
                        Project.github("devuser/nops"),
                        Project.github("devuser/npeak"),
                        Project.github("devuser/nrepo"),
                        Project.github("sample-company/nsync"),
                        Project.github("devuser/nuts-openapi"),
                        Project.github("devuser/nversion"),
                        Project.github("devuser/nview"),
                        Project.folder("nuts-repos", Project.github("nuts-preview"), Project.github("nuts-public")),
                        Project.github("devuser/pangaea-note")
                ),
                Project.github("devuser/nuts-release-tool"),
                Project.folder("nuts-toolbox",
                        Project.github("devuser/nuts-shell"),
                        Project.github("devuser/nuts-store"),
                        Project.github("devuser/nuts-tutorials"),
                        Project.github("sample-spring-nuts")
                )
        ));
        // The whole nested tree above was handed over in one add call, so the toolbox receives a
        // single top-level entry for this group.
        return this;
    }

    public ProjectsHelper addBaseWorld() {
        // Same shape as addNuts: an outer folder with a base path holding four nested folders,
        // commons, dev, lang and productivity, none of which pass their own path.
        projects.add(Project.folder(
                "base-world", "$BASE_HOME/xprojects",
                Project.folder("commons",
                        Project.github("devuser/diagram4j"),
                        Project.github("devuser/echo"),
                        Project.github("devuser/gomail"),
                        Project.github("devuser/more-iconsets"),
                        Project.github("devuser/shef"),
                        Project.github("devuser/tson"),
                        Project.github("devuser/vpc-common")
                ),
                Project.folder("dev",
                        Project.github("vpc-maven-plugins")
                ),
                Project.folder("lang",
                        Project.github("devuser/adamlang"),
                        Project.github("devuser/j2cs"),
                        Project.github("devuser/jadam"),
                        Project.github("devuser/jeep"),
                        Project.github("devuser/neormf")
                ),
                Project.folder("productivity",
                        Project.github("devuser/rerun")
                )
        ));
        // Returning this here is what lets addAll continue to addCustomerAvidea.
        return this;
    }

    public ProjectsHelper addScholarWorld() {
        // A flat folder with no subfolders: six github entries sit directly under scholar-world.
        projects.add(Project.folder(
                "scholar-world", "$BASE_HOME/xprojects",
                Project.github("devuser/atom"),
                Project.github("devuser/atom"),
                Project.github("devuser/atom-for-teachers"),
                Project.github("devuser/doovos"),
                Project.github("scholar-mw"),
                Project.github("devuser/vanilla-doovos")
        ));
        // Nothing else in this method touches the toolbox, so the group is added exactly once per
        // call.
        return this;
    }

    public ProjectsHelper addEdu() {
        // Unlike the other folders, the base path is $BASE_HOME itself rather than a subdirectory.
        // Both entries, education and eniso, have no owner prefix.
        projects.add(Project.folder(
                "education-world", "$BASE_HOME",
                Project.github("education"),
                Project.github("eniso")
        ));
        return this;
    }

    public ProjectsHelper addCts() {
        // Built as a list like addEnv, so the two entries keep separate paths, $BASE_HOME/work/cts
        // and $BASE_HOME/wprojects/cts. The second path is also the base path of the protos folder
        // built by addProtos.
        projects.add(Project.list(
                "cts",
                Project.github("devuser/special-cts-docs", "$BASE_HOME/work/cts"),
                Project.github("sample-company/hal-brisk", "$BASE_HOME/wprojects/cts")
        ));
        // Returns the helper so addAll can finish its chain here; addCts is the last link.
        return this;
    }

    public ProjectsHelper addCustomerVeoni() {
        // Builds fleetview-all, a flat folder of three entries that share one base path under
        // $BASE_HOME/wprojects.
        projects.add(Project.folder(
                "fleetview-all", "$BASE_HOME/wprojects/globex",
                Project.github("sample-company/icon-fleetview-manager-v3-backend"),
                Project.github("sample-company/icon-fleetview-manager-v3-hal"),
                Project.github("sample-company/icon-fleetview-server")
        ));
        return this;
    }

    public ProjectsHelper addProtos() {
        // The protos folder holds three top-level github entries, two before and one after four
        // nested folders: protos-drivers, protos-modules, protos-projects and protos-other. Its
        // base path equals the path of one cts list entry in addCts.
        projects.add(Project.folder(
                "protos", "$BASE_HOME/wprojects/cts",
                Project.github("sample-company/protos-factory"),
                Project.github("sample-company/protos-extension-workflow"),
                Project.folder("protos-drivers",
                        Project.github("sample-company/protos-driver-broker-in-memory"),
                        Project.github("sample-company/protos-driver-dashboard"),
                        Project.github("sample-company/protos-driver-email"),
                        Project.github("sample-company/protos-driver-export-documents"),
                        Project.github("sample-company/protos-driver-kpi"),
                        Project.github("sample-company/protos-driver-log"),
                        Project.github("sample-company/protos-driver-notifications"),
                        Project.github("sample-company/protos-driver-sequences"),
                        Project.github("sample-company/protos-driver-settings"),
                        Project.github("sample-company/protos-driver-sms"),
                        Project.github("sample-company/protos-driver-texts"),
                        Project.github("sample-company/protos-driver-users-auth"),
                        Project.github("sample-company/protos-driver-workflow")
                ),
                Project.folder("protos-modules",
                        Project.github("sample-company/protos-modules-admin-db"),
                        Project.github("sample-company/protos-modules-admin-ha"),
                        Project.github("sample-company/protos-modules-announcements"),
                        Project.github("sample-company/protos-modules-calendars"),
                        Project.github("sample-company/protos-modules-cms"),
                        Project.github("sample-company/protos-modules-digital-twins"),
                        Project.github("sample-company/protos-modules-dyna-forms"),
                        Project.github("sample-company/protos-modules-edu"),
                        Project.github("sample-company/protos-modules-files"),
                        Project.github("sample-company/protos-modules-finance"),
                        Project.github("sample-company/protos-modules-hr"),
                        Project.github("sample-company/protos-modules-inventory"),
                        Project.github("sample-company/protos-modules-invoices-ocr"),
                        Project.github("sample-company/protos-modules-itsm"),
                        Project.github("sample-company/protos-modules-messages"),
                        Project.github("sample-company/protos-modules-multi-tenancy"),
                        Project.github("sample-company/protos-modules-nuts-enterprise"),
                        Project.github("sample-company/protos-modules-subscription"),
                        Project.github("sample-company/protos-modules-traces"),
                        Project.github("sample-company/protos-modules-tracker"),
                        Project.github("sample-company/protos-modules-units"),
                        Project.github("sample-company/protos-modules-users"),
                        Project.github("sample-company/protos-modules-workflow")
                ),
                Project.folder("protos-projects",
                        Project.github("sample-company/protos-app-autoist-backend"),
                        Project.github("sample-company/protos-app-grc-backend"),
                        Project.github("sample-company/protos-backend"),
                        Project.github("sample-company/protos-backend-simple"),
                        Project.github("sample-company/protos-backend-simple-jpa")
                ),
                Project.folder("protos-other",
                        Project.github("sample-company/protos-modules-kindergarten"),
                        Project.github("sample-company/protos-modules-magneto"),
                        Project.github("sample-company/protos-modules-veotaxi")
                ),
                Project.github("sample-company/protos-frontend")
        ));
        // The entire protos tree, including its four subfolders, reaches the toolbox through the
        // single add call above.
        return this;
    }

    public ProjectsHelper addCustomerStom() {
        // A list whose two entries pass the same path. Unlike a folder, the shared location is
        // repeated on each entry, so moving it means editing both strings.
        projects.add(Project.list(
                "customer-initech",
                Project.github("sample-company/mobile-initech-tools", "$BASE_HOME/wprojects/initech"),
                Project.github("sample-company/mobile-initech", "$BASE_HOME/wprojects/initech")
        ));
        // Returns the same helper; addAll calls this method ninth, after addCustomerVeoni.
        return this;
    }

    public ProjectsHelper addCustomerAvidea() {
        // Mixes both forms, which shows that list entries may be folders as well as github
        // projects. The first entry is a github project with its own path, $BASE_HOME/ops, which
        // is also the path of env-ops in addEnv. The second entry is a folder with its own base
        // path holding five nested folders whose children give only repository names.
        projects.add(Project.list(
                "customer-acme",
                Project.github("acme-org/acme-devops-env", "$BASE_HOME/ops"),
                Project.folder(
                        "customer-acme-dev", "$BASE_HOME/wprojects/acme",
                        Project.folder("digiclaim-all",
                                Project.github("acme-org/digiclaim-backend"),
                                Project.github("acme-org/digiclaim-frontend"),
                                Project.github("acme-org/digifraud"),
                                Project.github("acme-org/digiauth"),
                                Project.github("acme-org/digistore"),
                                Project.github("acme-org/acme-lib-commons"),
                                Project.github("acme-org/digiwebsockets"),
                                Project.github("acme-org/insurance-webapi"),
                                Project.github("acme-org/acme-lib-qa")
                        ),
                        Project.folder("ftusa-all",
                                Project.github("acme-org/ftusa-backend"),
                                Project.github("acme-org/ftusa-frontend"),
                                Project.github("acme-org/ftusa-oauth")
                        ),
                        Project.folder("digiclaim-ftusa-all",
                                Project.github("acme-org/digiclaim-ftusa-backend"),
                                Project.github("acme-org/digiclaim-ftusa-frontend")
                        ),
                        Project.folder("buat-all",
                                Project.github("acme-org/buat-backend"),
                                Project.github("acme-org/buat-frontend")
                        ),
                        Project.folder("acme-mobile-all",
                                Project.github("acme-org/digiclaim-expert-flutter"),
                                Project.github("acme-org/digiclaim-digiconstat-flutter"),
                                Project.github("acme-org/erp-acme-flutter"),
                                Project.github("acme-org/buat-mobile"),
                                Project.github("acme-org/digiclaim-expert-android")
                        )
                )
        ));
        // Completes the chain contract: every add method, including this one, returns the helper
        // it was called on.
        return this;
    }
}
