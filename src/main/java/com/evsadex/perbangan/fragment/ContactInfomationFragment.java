/*
 * Collects and submits a form of household details and up to six personal contacts: household
 * size, home phone, home address, a four-level area and, for each contact, a name, phone and
 * relation key. onAttach reads the fragment arguments, then initView loads the relation config
 * from preferences, builds one row per contact and asks the LoanRepository for saved data, which
 * loadSuccess writes into the fields and views. Dialogs pick household size and relations, while
 * SelectAreaActivity and SelectContactActivity return their picks through onActivityResult, routed
 * by request code and, for contacts, by selectedContactIndex. submitContact sends the same fields
 * as six-entry parallel lists, and onBackCache copies them into a JSON object whose filled-key
 * count goes to preferences. onResume, onStop, the submit button and onBackCache together add up
 * the milliseconds spent on the page in totalDuration.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.SelectAreaActivity;
import com.evsadex.perbangan.activity.SelectContactActivity;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.DataRefreshEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.manager.AreaDbManager;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.FamilyContactInfo;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.listener.EditTextWatcher;
import com.wdjk.jrweidlib.utils.DisplayUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.PermissionUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.JrweidEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Repository callbacks arrive through the BaseView methods, with ApiResponse and FamilyContactInfo
 * as the two result types handled. The EditTextWatcher methods report edits by view id, and only
 * afterChanged does any work.
 */
public class ContactInfomationFragment extends BaseFragment<LoanRepository> implements BaseView, EditTextWatcher {

    /**
     * Container that buildContactViews empties and then fills with one inflated contact row per
     * contact, up to contactCount rows.
     */
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Assigned only in getPresenter, so getPresenter must run before initView calls getContact or
     * a submit calls profileContact.
     */
    private LoanRepository presenter;
    /**
     * Read from the "is_submit" argument. A value of 1 hides the submit button in initView, and
     * only 0 lets onBackCache submit by itself.
     */
    private int submitMode;
    @BindView(R.id.stv_families_number)
    SuperTextView stvFamiliesNumber;
    @BindView(R.id.et_home_contact_phone)
    JrweidEditText etHomeContactPhone;
    @BindView(R.id.stv_family_zone)
    SuperTextView stvFamilyZone;
    @BindView(R.id.et_home_address)
    JrweidEditText etHomeAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created and told to copy its database file in initView, before showAreaText looks up area
     * names through it.
     */
    private AreaDbManager areaManager;
    /**
     * One shared list of labels for whichever option dialog is open. The household and relation
     * handlers each refill or replace it before showing a dialog, and the position the dialog
     * returns indexes into it.
     */
    private List<String> options;
    private String language;
    /**
     * Zero-based position in the household-size labels. familiesNumber holds the same choice as
     * position plus one, so index 2 is stored as "3".
     */
    private int familiesNumberIndex = 0;
    private String familiesNumber;
    /**
     * Raw JSON string read from the "contact" preference key. It is parsed into contactJson only
     * when it is not empty.
     */
    private String contactData;
    /**
     * Config holding the "relation" object of keys and labels. It stays empty when none is stored.
     */
    private JSONObject contactJson = new JSONObject();
    /**
     * Start positions for each contact's relation dialog. Each is recomputed from the stored
     * relation key whenever that row's dialog opens, then set to the confirmed position.
     */
    private int contactOneRelationIndex = 0;
    private int contactTwoRelationIndex = 0;
    private int contactThreeRelationIndex = 0;
    private int contactFourRelationIndex = 0;
    private int contactFiveRelationIndex = 0;
    private int contactSixRelationIndex = 0;
    /**
     * Row views for contacts one to six. buildContactViews assigns only the rows below
     * contactCount, so the rest stay null, and setFieldText and setOptionalFieldText return early
     * for a null view.
     */
    private SuperTextView stvContactName1;
    private SuperTextView stvContactMode1;
    private SuperTextView stvRelationship1;
    private SuperTextView stvContactName2;
    private SuperTextView stvContactMode2;
    private SuperTextView stvRelationship2;
    private SuperTextView stvContactName3;
    private SuperTextView stvContactMode3;
    private SuperTextView stvRelationship3;
    private SuperTextView stvContactName4;
    private SuperTextView stvContactMode4;
    private SuperTextView stvRelationship4;
    private SuperTextView stvContactName5;
    private SuperTextView stvContactMode5;
    private SuperTextView stvRelationship5;
    private SuperTextView stvContactName6;
    private SuperTextView stvContactMode6;
    private SuperTextView stvRelationship6;
    /**
     * Relation keys, not labels, for each contact. The label is found through the "relation"
     * object of contactJson, and the key itself is what gets submitted and cached.
     */
    private String contactOneRelation;
    private String contactTwoRelation;
    private String contactThreeRelation;
    private String contactFourRelation;
    private String contactFiveRelation;
    private String contactSixRelation;
    /**
     * Number of contact rows, taken from the arguments and capped at 6 in onAttach.
     */
    private int contactCount;
    /**
     * Area ids for the four levels, from saved data in loadSuccess or from the area picker result.
     * onBackCache treats a province of "0" like an empty one.
     */
    private String province;
    private String city;
    private String district;
    private String smallDistrict;
    /**
     * Reused snapshot of the form that onBackCache fills on each call and counts for filled keys.
     */
    private JSONObject contactCacheJson;
    /**
     * Milliseconds from System.currentTimeMillis. resumeTime marks the start of the current
     * counted span, and totalDuration sums the finished spans.
     */
    private long resumeTime;
    private long stopTime;
    private long totalDuration;
    /**
     * Tag sent with each submission: "submit" from the button, and the value set in onBackCache
     * otherwise.
     */
    private String submitAction;
    /**
     * Time threshold in milliseconds from the "min_up_time" argument. onBackCache submits on its
     * own only once totalDuration exceeds it.
     */
    private long minUpTime;
    /**
     * Names and phones of the six contacts. They stay null until saved data or the contact picker
     * fills them, and the nulls go as they are into the submitted lists and the cache.
     */
    private String contactOneName;
    private String contactOnePhone;
    private String contactTwoName;
    private String contactTwoPhone;
    private String contactThreeName;
    private String contactThreePhone;
    private String contactFourName;
    private String contactFourPhone;
    private String contactFiveName;
    private String contactFivePhone;
    private String contactSixName;
    private String contactSixPhone;
    /**
     * One-based row whose contact picker is open. It is set by the row's click handler before the
     * picker starts and read in onActivityResult to choose which contact to overwrite.
     */
    private int selectedContactIndex = 0;
    /**
     * Parallel lists rebuilt on every submit so that position i of each list is contact i+1.
     */
    private List<String> contactNames = new ArrayList<>();
    private List<String> contactPhones = new ArrayList<>();
    private List<String> contactRelations = new ArrayList<>();
    /**
     * Last trimmed text of the home phone and home address fields. afterChanged compares new text
     * with these to spot changes between empty and filled.
     */
    private String previousHomePhone;
    private String homeAddress;
    private FamilyContactInfo contactInfo;
    private List<FamilyContactInfo.Contact> contacts;
    /**
     * Read from the "repeat_loan" argument. Only 0 allows the automatic submit in onBackCache.
     */
    private int repeatLoan;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_contact_information;
    }

    /**
     * Creates a new LoanRepository on each call and keeps it in presenter for later calls.
     */
    @Override
    public LoanRepository getPresenter() {
        presenter = new LoanRepository(context);
        return presenter;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void loadBefore(int requestCode) {

    }

    /**
     * Branches on the result type. An ApiResponse means a submission succeeded, and a
     * FamilyContactInfo carries saved data to show. A null result or any other type is ignored.
     */
    @Override
    public void loadSuccess(Object result) {
        if (result != null) {
            if (result instanceof ApiResponse) {
                // The stored draft under "contactInformationData" is dropped once the submission
                // has gone through.
                SpUtils.remove(context, "contactInformationData");
                EventLogger.logEvent("submit_contact_info");
                AppsFlyerTracker.trackEvent("af_submit_contact_info");
                // Two analytics events are logged, then a FragmentSwitchEvent with 4 is posted.
                EventPoster.post(new FragmentSwitchEvent(4));
            } else if (result instanceof FamilyContactInfo) {
                contactInfo = (FamilyContactInfo) result;
                contacts = contactInfo.getContacts();
               // An empty or null contact list leaves the contact fields and rows as they are.
               if (contacts != null && contacts.size() > 0) {
                   fillContactsFromList();
               }
                // familiesNumber holds a one-based position, not a label. The other saved values
                // go through StringUtils.getText before they are stored or shown.
                familiesNumber = StringUtils.getText(contactInfo.getFamilies_number());
                etHomeContactPhone.setText(StringUtils.getText(contactInfo.getHome_phone()));
                etHomeAddress.setText(StringUtils.getText(contactInfo.getHome_address()));
                province = StringUtils.getText(contactInfo.getProvince());
                city = StringUtils.getText(contactInfo.getCity());
                district = StringUtils.getText(contactInfo.getDistrict());
                smallDistrict = StringUtils.getText(contactInfo.getSmall_district());

                // Empty and "0" both mean no choice has been made. Otherwise the value must parse
                // to a number from 1 to the label array's length, and label N-1 is shown, so "2"
                // shows the second label.
                if (!StringUtils.isEmpty(familiesNumber) && !familiesNumber.equals("0")) {
                    // language comes from the "currentLanguage" preference read in initView.
                    // "zh-cn" selects the Chinese labels, and every other value selects the other
                    // set.
                    if (language.equals("zh-cn")) {
                        setFieldText(stvFamiliesNumber, ContactOptions.chineseFamiliesNumbers[Integer.parseInt(familiesNumber) - 1]);
                    } else {
                        setFieldText(stvFamiliesNumber, ContactOptions.otherFamiliesNumbers[Integer.parseInt(familiesNumber) - 1]);
                    }
                }
                // The area text is shown only when the raw saved province is not empty.
                // showAreaText receives the raw getters' values, not the getText results stored
                // just above.
                if (!StringUtils.isEmpty(contactInfo.getProvince())) {
                    showAreaText(contactInfo.getProvince(), contactInfo.getCity(),
                            contactInfo.getDistrict(), contactInfo.getSmall_district());
                }
            }
        }
    }

    /**
     * Maps list positions 0 to 5 onto the six fixed contact slots, and positions above 5 match no
     * case. A null entry leaves its slot untouched. Names and phones are shown only when not
     * empty, so the row keeps its placeholder otherwise. Relations go through setFieldText, which
     * shows the placeholder for an empty label. If the row was not built because contactCount is
     * smaller, the fields are still set and later submitted, while the views are skipped.
     */
    private void fillContactsFromList() {
        for (int i = 0; i < contacts.size(); i++) {
            switch (i) {
                case 0:
                    if (contacts.get(i) != null) {
                        contactOneName = contacts.get(i).getName();
                        contactOnePhone = contacts.get(i).getPhone();
                        contactOneRelation = contacts.get(i).getRelation();
                        // Passing false means an empty name or phone leaves the view's current
                        // text in place instead of resetting it to the placeholder.
                        setOptionalFieldText(stvContactName1, StringUtils.getText(contactOneName), false);
                        setOptionalFieldText(stvContactMode1, StringUtils.getText(contactOnePhone), false);
                        // contactJson is empty when no "contact" config was stored; what
                        // getJsonValue returns then decides the text shown.
                        setFieldText(stvRelationship1, StringUtils.getJsonValue(contactOneRelation, "relation", contactJson));
                    }
                    break;
                case 1:
                    if (contacts.get(i) != null) {
                        contactTwoName = contacts.get(i).getName();
                        contactTwoPhone = contacts.get(i).getPhone();
                        contactTwoRelation = contacts.get(i).getRelation();
                        setOptionalFieldText(stvContactName2, StringUtils.getText(contactTwoName), false);
                        setOptionalFieldText(stvContactMode2, StringUtils.getText(contactTwoPhone), false);
                        setFieldText(stvRelationship2, StringUtils.getJsonValue(contactTwoRelation, "relation", contactJson));
                    }
                    break;
                case 2:
                    if (contacts.get(i) != null) {
                        contactThreeName = contacts.get(i).getName();
                        contactThreePhone = contacts.get(i).getPhone();
                        contactThreeRelation = contacts.get(i).getRelation();
                        setOptionalFieldText(stvContactName3, StringUtils.getText(contactThreeName), false);
                        setOptionalFieldText(stvContactMode3, StringUtils.getText(contactThreePhone), false);
                        setFieldText(stvRelationship3, StringUtils.getJsonValue(contactThreeRelation, "relation", contactJson));
                    }
                    break;
                case 3:
                    if (contacts.get(i) != null) {
                        contactFourName = contacts.get(i).getName();
                        contactFourPhone = contacts.get(i).getPhone();
                        contactFourRelation = contacts.get(i).getRelation();
                        setOptionalFieldText(stvContactName4, StringUtils.getText(contactFourName), false);
                        setOptionalFieldText(stvContactMode4, StringUtils.getText(contactFourPhone), false);
                        setFieldText(stvRelationship4, StringUtils.getJsonValue(contactFourRelation, "relation", contactJson));
                    }
                    break;
                case 4:
                    if (contacts.get(i) != null) {
                        contactFiveName = contacts.get(i).getName();
                        contactFivePhone = contacts.get(i).getPhone();
                        contactFiveRelation = contacts.get(i).getRelation();
                        setOptionalFieldText(stvContactName5, StringUtils.getText(contactFiveName), false);
                        setOptionalFieldText(stvContactMode5, StringUtils.getText(contactFivePhone), false);
                        setFieldText(stvRelationship5, StringUtils.getJsonValue(contactFiveRelation, "relation", contactJson));
                    }
                    break;
                case 5:
                    if (contacts.get(i) != null) {
                        contactSixName = contacts.get(i).getName();
                        contactSixPhone = contacts.get(i).getPhone();
                        contactSixRelation = contacts.get(i).getRelation();
                        setOptionalFieldText(stvContactName6, StringUtils.getText(contactSixName), false);
                        setOptionalFieldText(stvContactMode6, StringUtils.getText(contactSixPhone), false);
                        setFieldText(stvRelationship6, StringUtils.getJsonValue(contactSixRelation, "relation", contactJson));
                    }
                    break;
            }
        }
    }

    /**
     * Shows the failure message from the repository as a short toast.
     */
    @Override
    public void loadFailed(String msg) {
        ToastUtils.showShort(context, msg);
    }

    @Override
    public void loadAfter() {

    }

    /**
     * Steps run in order: language, then the option list, the area database, the relation config,
     * the contact rows, and last the request for saved data. The rows come before getContact so
     * that their views exist when loadSuccess writes saved contacts into them.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        language = SpUtils.getString(context, "currentLanguage", "");
        options = new ArrayList<>();
        areaManager = new AreaDbManager(context);
        // Called before any area lookup, because showAreaText reads names through this manager.
        areaManager.copyDBFile();
        contactCacheJson = new JSONObject();
        contactData = SpUtils.getString(context, "contact", "");
        LogUtils.e("contactData-->" + contactData);
        if (!StringUtils.isEmpty(contactData)) {
            // OrderedField keeps the config's key order, so the labels from jsonObject2List and
            // the positions from getKeyPosition follow that same order.
            contactJson = JSON.parseObject(contactData, Feature.OrderedField);
            // With no stored "contact" config, contactJson and options stay empty, and so do the
            // relation pickers' lists.
            options = StringUtils.jsonObject2List("relation", contactJson);
        }
        // contactCount was already capped at 6 in onAttach, which runs before the view is set up.
        buildContactViews(contactCount);
        presenter.getContact();
        // With submitMode 1 the button is removed from the layout, so the button branch of
        // onViewClicked cannot be reached.
        if (submitMode == 1) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Each row is inflated from the same layout, so row i binds its own three views and listeners.
     * Tapping the name or phone opens the contact picker for row i+1, and tapping the relation
     * opens a relation dialog. A count of zero or less leaves the container empty.
     */
    private void buildContactViews(int contactCount) {
        llParent.removeAllViews();
        if (contactCount > 0) {
            for (int i = 0; i < contactCount; i++) {
                // Every row repeats the same view ids, so findViewById is called on the row itself
                // to get that row's views rather than another row's.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.contact_item_layout, null);
                llParent.addView(linearLayout);
                switch (i) {
                    case 0:
                        stvContactName1 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode1 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship1 = linearLayout.findViewById(R.id.stv_relationship);
                        stvContactName1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Set before the picker starts. onActivityResult reads it to
                                // decide which contact slot receives the picked name and phone.
                                selectedContactIndex = 1;
                                openContactPicker();
                            }
                        });
                        stvContactMode1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 1;
                                openContactPicker();
                            }
                        });
                        stvRelationship1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list is refilled from the config each time, because the
                                // household-size dialog may have replaced its contents with
                                // household labels.
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                // Turns the stored relation key into the dialog's start position
                                // in the ordered relation object.
                                contactOneRelationIndex = StringUtils.getKeyPosition(contactOneRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactOneRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        // A refresh event is posted only on the first choice,
                                        // while the relation is still empty. Changing an existing
                                        // relation posts nothing.
                                        if (StringUtils.isEmpty(contactOneRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactOneRelationIndex = (int) position;
                                        // The key belonging to the chosen label is stored for
                                        // submission, while the label is shown in the row.
                                        contactOneRelation = StringUtils.getJSONObjectKey(options.get(contactOneRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship1, options.get(contactOneRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                    // Rows two to six repeat the first row's wiring, each with its own row number,
                    // relation key, position field and views.
                    case 1:
                        stvContactName2 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode2 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship2 = linearLayout.findViewById(R.id.stv_relationship);

                        stvContactName2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 2;
                                openContactPicker();
                            }
                        });
                        stvContactMode2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 2;
                                openContactPicker();
                            }
                        });

                        stvRelationship2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                contactTwoRelationIndex = StringUtils.getKeyPosition(contactTwoRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactTwoRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        if (StringUtils.isEmpty(contactTwoRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactTwoRelationIndex = (int) position;
                                        contactTwoRelation = StringUtils.getJSONObjectKey(options.get(contactTwoRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship2, options.get(contactTwoRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                    case 2:
                        stvContactName3 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode3 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship3 = linearLayout.findViewById(R.id.stv_relationship);

                        stvContactName3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 3;
                                openContactPicker();
                            }
                        });
                        stvContactMode3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 3;
                                openContactPicker();
                            }
                        });

                        stvRelationship3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                contactThreeRelationIndex = StringUtils.getKeyPosition(contactThreeRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactThreeRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        if (StringUtils.isEmpty(contactThreeRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactThreeRelationIndex = (int) position;
                                        contactThreeRelation = StringUtils.getJSONObjectKey(options.get(contactThreeRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship3, options.get(contactThreeRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                    case 3:
                        stvContactName4 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode4 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship4 = linearLayout.findViewById(R.id.stv_relationship);

                        stvContactName4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 4;
                                openContactPicker();
                            }
                        });
                        stvContactMode4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 4;
                                openContactPicker();
                            }
                        });

                        stvRelationship4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                contactFourRelationIndex = StringUtils.getKeyPosition(contactFourRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactFourRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        if (StringUtils.isEmpty(contactFourRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactFourRelationIndex = (int) position;
                                        contactFourRelation = StringUtils.getJSONObjectKey(options.get(contactFourRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship4, options.get(contactFourRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                    case 4:
                        stvContactName5 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode5 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship5 = linearLayout.findViewById(R.id.stv_relationship);

                        stvContactName5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 5;
                                openContactPicker();
                            }
                        });
                        stvContactMode5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 5;
                                openContactPicker();
                            }
                        });

                        stvRelationship5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                contactFiveRelationIndex = StringUtils.getKeyPosition(contactFiveRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactFiveRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        if (StringUtils.isEmpty(contactFiveRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactFiveRelationIndex = (int) position;
                                        contactFiveRelation = StringUtils.getJSONObjectKey(options.get(contactFiveRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship5, options.get(contactFiveRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                    case 5:
                        stvContactName6 = linearLayout.findViewById(R.id.stv_contact_name);
                        stvContactMode6 = linearLayout.findViewById(R.id.stv_contact_mode);
                        stvRelationship6 = linearLayout.findViewById(R.id.stv_relationship);

                        stvContactName6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 6;
                                openContactPicker();
                            }
                        });
                        stvContactMode6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedContactIndex = 6;
                                openContactPicker();
                            }
                        });

                        stvRelationship6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                options.clear();
                                options = StringUtils.jsonObject2List("relation", contactJson);
                                contactSixRelationIndex = StringUtils.getKeyPosition(contactSixRelation, contactJson.getJSONObject("relation"));
                                new SelectOptionDialog<>().showSelectOptionDialog(context, options, contactSixRelationIndex, new DialogCallback() {
                                    @Override
                                    public void onSureClickListener(Object position) {
                                        if (StringUtils.isEmpty(contactSixRelation)) {
                                            EventPoster.post(new DataRefreshEvent(3, true));
                                        }
                                        contactSixRelationIndex = (int) position;
                                        contactSixRelation = StringUtils.getJSONObjectKey(options.get(contactSixRelationIndex), "relation", contactJson);
                                        setFieldText(stvRelationship6, options.get(contactSixRelationIndex));
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Only the household-size view, the area view and the submit button are bound here. The
     * household branch builds the labels and preselects the saved value, the area branch starts
     * the area picker, and submit closes the current time span before sending the form.
     */
    @OnClick({R.id.stv_families_number, R.id.stv_family_zone, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_families_number:
                // The list is refilled with the labels for the current language. While looping,
                // familiesNumberIndex moves to the label whose one-based position matches
                // familiesNumber, so "3" selects index 2.
                options.clear();
                if (language.equals("zh-cn")) {
                    for (int i = 0; i < ContactOptions.chineseFamiliesNumbers.length; i++) {
                        options.add(ContactOptions.chineseFamiliesNumbers[i]);
                        if (familiesNumber != null && familiesNumber.equals(String.valueOf(i + 1))) {
                            familiesNumberIndex = i;
                        }
                    }
                } else {
                    for (int i = 0; i < ContactOptions.otherFamiliesNumbers.length; i++) {
                        options.add(ContactOptions.otherFamiliesNumbers[i]);
                        if (familiesNumber != null && familiesNumber.equals(String.valueOf(i + 1))) {
                            familiesNumberIndex = i;
                        }
                    }
                }
                // The dialog opens on familiesNumberIndex: the saved choice (stored as position
                // + 1), else 0 or the last choice made.
                new SelectOptionDialog<>().showSelectOptionDialog(context, options, familiesNumberIndex, new DialogCallback() {
                    @Override
                    public void onSureClickListener(Object position) {
                        // A refresh event is posted only when the household size is chosen for the
                        // first time.
                        if (StringUtils.isEmpty(familiesNumber)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        familiesNumberIndex = (int) position;
                        // The number is stored one-based, so picking the first label stores "1".
                        familiesNumber = String.valueOf(familiesNumberIndex + 1);
                        setFieldText(stvFamiliesNumber, options.get(familiesNumberIndex));
                    }
                });
                break;
            case R.id.stv_family_zone:
                // Request code 100 sends the result to the area branch of onActivityResult.
                Intent intent = new Intent(context, SelectAreaActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_submit:
                // The time since the last resume is added before submitting, and resumeTime is
                // then reset so that onStop or onBackCache do not count the same span again. For
                // example, a resume at 10000 and a submit at 25000 add 15000.
                submitAction = "submit";
                totalDuration = totalDuration + System.currentTimeMillis() - resumeTime;
                resumeTime = System.currentTimeMillis();
                submitContact();
                break;
            case R.id.stv_contact_name1:
            case R.id.stv_contact_mode1:
                selectedContactIndex = 1;
                openContactPicker();
                break;
            case R.id.stv_contact_name2:
            case R.id.stv_contact_mode2:
                selectedContactIndex = 2;
                openContactPicker();
                break;
            case R.id.stv_contact_name3:
            case R.id.stv_contact_mode3:
                selectedContactIndex = 3;
                openContactPicker();
                break;
            default:
        }
    }

    @Override
    public void BeforeTextChanged(int viewId, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(int viewId, CharSequence s, int start, int before, int count) {

    }

    /**
     * Posts a DataRefreshEvent(3, true) when a field goes from empty to filled, and a
     * DataRefreshEvent(3, false) when it goes from filled to empty. Edits that keep a field
     * filled, or keep it empty, post nothing. Text made only of whitespace counts as empty,
     * because it is trimmed.
     */
    @Override
    public void afterChanged(int viewId, Editable s) {
        switch (viewId) {
            case R.id.et_home_contact_phone:
                if (!StringUtils.isEmpty(s.toString().trim()) && StringUtils.isEmpty(previousHomePhone)) {
                    EventPoster.post(new DataRefreshEvent(3, true));
                } else if (!StringUtils.isEmpty(previousHomePhone) && StringUtils.isEmpty(s.toString().trim())) {
                    EventPoster.post(new DataRefreshEvent(3, false));
                }
                // The trimmed text is saved so that the next change is compared against it.
                previousHomePhone = s.toString().trim();
                break;
            case R.id.et_home_address:
                if (!StringUtils.isEmpty(s.toString().trim()) && StringUtils.isEmpty(homeAddress)) {
                    EventPoster.post(new DataRefreshEvent(3, true));
                } else if (!StringUtils.isEmpty(homeAddress) && StringUtils.isEmpty(s.toString().trim())) {
                    EventPoster.post(new DataRefreshEvent(3, false));
                }
                homeAddress = s.toString().trim();
                break;
            default:
        }
    }

    /**
     * Each of the three lists ends up with exactly six entries in contact order, including nulls
     * for unfilled slots, whatever contactCount is. contactCount is passed along with them.
     */
    private void submitContact() {
        contactNames.clear();
        contactPhones.clear();
        contactRelations.clear();
        contactNames.add(contactOneName);
        contactNames.add(contactTwoName);
        contactNames.add(contactThreeName);
        contactNames.add(contactFourName);
        contactNames.add(contactFiveName);
        contactNames.add(contactSixName);

        contactPhones.add(contactOnePhone);
        contactPhones.add(contactTwoPhone);
        contactPhones.add(contactThreePhone);
        contactPhones.add(contactFourPhone);
        contactPhones.add(contactFivePhone);
        contactPhones.add(contactSixPhone);

        contactRelations.add(contactOneRelation);
        contactRelations.add(contactTwoRelation);
        contactRelations.add(contactThreeRelation);
        contactRelations.add(contactFourRelation);
        contactRelations.add(contactFiveRelation);
        contactRelations.add(contactSixRelation);

        // Home phone and address are read from the edit texts at submit time, not from the values
        // tracked in afterChanged.
        presenter.profileContact(familiesNumber, StringUtils.getEditText(etHomeContactPhone), StringUtils.getEditText(etHomeAddress), province, city, district,
                smallDistrict, contactNames, contactPhones, contactRelations, contactCount, totalDuration, submitAction);
    }

    /**
     * A null view is skipped, which covers rows that were never built. Empty text shows the
     * please-select string in the placeholder color. Other text is cut to 12 characters plus
     * "...", so a 15-character label shows its first 12 characters and then "...".
     */
    private void setFieldText(SuperTextView superTextView, String msg) {
        if (superTextView == null) return;
        if (StringUtils.isEmpty(msg)) {
            superTextView.setRightString(getString(R.string.please_select))
                    .setRightTextColor(StringUtils.getColor(context, R.color.color_e4e4e4));
        } else {
            superTextView.setRightString(msg.length() > 12 ? msg.substring(0, 12) + "..." : msg)
                    .setRightTextColor(StringUtils.getColor(context, R.color.color_333333));
        }
    }

    /**
     * With isSetPlaceholder true this works exactly like setFieldText. With false, empty text
     * leaves the view unchanged, and other text is shown with the same 12-character cut and normal
     * color.
     */
    private void setOptionalFieldText(SuperTextView superTextView, String msg, boolean isSetPlaceholder) {
        if (superTextView == null) return;
        if (isSetPlaceholder) {
            setFieldText(superTextView, msg);
        } else if (!StringUtils.isEmpty(msg)) {
            superTextView.setRightString(msg.length() > 12 ? msg.substring(0, 12) + "..." : msg)
                    .setRightTextColor(StringUtils.getColor(context, R.color.color_333333));
        }
    }

    /**
     * Shows the names of the four area levels on separate lines, and raises the view to 80dp so
     * that all four lines fit.
     */
    private void showAreaText(String province, String city, String district, String smallDistrict) {
        stvFamilyZone.setRightString(areaManager.getName(province).trim() + "\n" + areaManager.getName(city).trim() + "\n" +
                areaManager.getName(district).trim() + "\n" + areaManager.getName(smallDistrict).trim())
                .setRightTextColor(StringUtils.getColor(context, R.color.color_333333));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stvFamilyZone.getLayoutParams();
        params.height = DisplayUtils.dp2px(context, 80);
        stvFamilyZone.setLayoutParams(params);
    }

    /**
     * The picker starts only when PermissionUtils.checkPermission returns true for READ_CONTACTS,
     * given the explanation string and request code 101; otherwise nothing is started here. All
     * six current names and phones go along as extras, and request code 200 routes the result back
     * to onActivityResult.
     */
    private void openContactPicker() {
        if (PermissionUtils.checkPermission(this, null, Manifest.permission.READ_CONTACTS
                , getMyContext().getString(R.string.need_contact_permission), 101)) {
            Intent intent = new Intent(context, SelectContactActivity.class);
            intent.putExtra("contactName1", contactOneName);
            intent.putExtra("contactName2", contactTwoName);
            intent.putExtra("contactName3", contactThreeName);
            intent.putExtra("contactName4", contactFourName);
            intent.putExtra("contactName5", contactFiveName);
            intent.putExtra("contactName6", contactSixName);
            intent.putExtra("contactPhone1", contactOnePhone);
            intent.putExtra("contactPhone2", contactTwoPhone);
            intent.putExtra("contactPhone3", contactThreePhone);
            intent.putExtra("contactPhone4", contactFourPhone);
            intent.putExtra("contactPhone5", contactFivePhone);
            intent.putExtra("contactPhone6", contactSixPhone);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Code 200 writes the picked contact into the slot
     * named by selectedContactIndex, and code 100 writes the picked area ids and text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 200: contact picker result
            if (data != null && requestCode == 200) {
                // selectedContactIndex is one-based, matching the row that opened the picker. The
                // value 0, which it starts with, matches no case.
                switch (selectedContactIndex) {
                    case 1:
                        // Refresh events are posted only when the slot had neither a name nor a
                        // phone before this pick.
                        if (StringUtils.isEmpty(contactOneName) && StringUtils.isEmpty(contactOnePhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        // The extras overwrite both values even when missing. With the false flag,
                        // an empty value leaves the old text shown on the row.
                        contactOneName = data.getStringExtra("name");
                        contactOnePhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName1, contactOneName, false);
                        setOptionalFieldText(stvContactMode1, contactOnePhone, false);
                        break;
                    case 2:
                        if (StringUtils.isEmpty(contactTwoName) && StringUtils.isEmpty(contactTwoPhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        contactTwoName = data.getStringExtra("name");
                        contactTwoPhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName2, contactTwoName, false);
                        setOptionalFieldText(stvContactMode2, contactTwoPhone, false);
                        break;
                    case 3:
                        if (StringUtils.isEmpty(contactThreeName) && StringUtils.isEmpty(contactThreePhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        contactThreeName = data.getStringExtra("name");
                        contactThreePhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName3, contactThreeName, false);
                        setOptionalFieldText(stvContactMode3, contactThreePhone, false);
                        break;
                    case 4:
                        if (StringUtils.isEmpty(contactFourName) && StringUtils.isEmpty(contactFourPhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        contactFourName = data.getStringExtra("name");
                        contactFourPhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName4, contactFourName, false);
                        setOptionalFieldText(stvContactMode4, contactFourPhone, false);
                        break;
                    case 5:
                        if (StringUtils.isEmpty(contactFiveName) && StringUtils.isEmpty(contactFivePhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        contactFiveName = data.getStringExtra("name");
                        contactFivePhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName5, contactFiveName, false);
                        setOptionalFieldText(stvContactMode5, contactFivePhone, false);
                        break;
                    case 6:
                        if (StringUtils.isEmpty(contactSixName) && StringUtils.isEmpty(contactSixPhone)) {
                            EventPoster.post(new DataRefreshEvent(3, true));
                            EventPoster.post(new DataRefreshEvent(3, true));
                        }
                        contactSixName = data.getStringExtra("name");
                        contactSixPhone = data.getStringExtra("phone");
                        setOptionalFieldText(stvContactName6, contactSixName, false);
                        setOptionalFieldText(stvContactMode6, contactSixPhone, false);
                        break;
                }
            }

            // 100: area picker result
            if (data != null && requestCode == 100) {
                LogUtils.e("area-->" + data.getStringExtra("area"));
                LogUtils.e("provinceId-->" + data.getStringExtra("provinceId"));
                LogUtils.e("cityId-->" + data.getStringExtra("cityId"));
                LogUtils.e("regionId-->" + data.getStringExtra("regionId"));
                LogUtils.e("villageId-->" + data.getStringExtra("villageId"));

                // A DataRefreshEvent(1, true) is posted only when no province was set before this
                // pick.
                if (StringUtils.isEmpty(province)) {
                    EventPoster.post(new DataRefreshEvent(1, true));
                }

                // These ids are what submitContact and onBackCache send and cache. The area text
                // is used only for display.
                province = data.getStringExtra("provinceId");
                city = data.getStringExtra("cityId");
                district = data.getStringExtra("regionId");
                smallDistrict = data.getStringExtra("villageId");

                // This first text is replaced by one of the two branches below, which also set the
                // color.
                stvFamilyZone.setRightString(data.getStringExtra("area"));
                if (StringUtils.isEmpty(data.getStringExtra("area"))) {
                    stvFamilyZone.setRightString(getString(R.string.please_select))
                            .setRightTextColor(StringUtils.getColor(context, R.color.color_e4e4e4));
                } else {
                    // Non-empty area text is trimmed and the view is raised to 80dp, as in
                    // showAreaText.
                    stvFamilyZone.setRightString(data.getStringExtra("area").trim())
                            .setRightTextColor(StringUtils.getColor(context, R.color.color_333333));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stvFamilyZone.getLayoutParams();
                    params.height = DisplayUtils.dp2px(context, 80);
                    stvFamilyZone.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // The arguments are read here, which comes before initView and before the counts and flags
        // are used.
        super.onAttach(context);
        // Arguments must be present. Missing keys read as 0.
        submitMode = getArguments().getInt("is_submit");
        minUpTime = getArguments().getLong("min_up_time");
        // The count is capped at the six contact slots, so 8 becomes 6. Values of six or less pass
        // through unchanged, and a count of zero or less means buildContactViews builds no rows.
        contactCount = getArguments().getInt("contact_count") > 6 ? 6 : getArguments().getInt("contact_count");
        repeatLoan = getArguments().getInt("repeat_loan");
    }

    /**
     * EventBus MAIN mode runs this handler on the main thread, where the views and fields are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCache(CacheEvent event) {
        // This value is set on every event, so a submit that starts here is tagged differently
        // from a button submit. The next button press sets "submit" again.
        submitAction = "cancle";

        // contactCacheJson is one reusable object, and every key is overwritten each time the page
        // is left. The area keys go through getText, while contact values are stored as they are.
        contactCacheJson.put("families_number", familiesNumber);
        // Home phone and address are read from the edit texts, so the snapshot holds what is
        // currently typed.
        contactCacheJson.put("home_phone", etHomeContactPhone.getText().toString());
        contactCacheJson.put("home_address", etHomeAddress.getText().toString());

        contactCacheJson.put("contact_one_name", contactOneName);
        contactCacheJson.put("contact_one_relation", contactOneRelation);
        contactCacheJson.put("contact_one_phone", contactOnePhone);

        contactCacheJson.put("contact_two_name", contactTwoName);
        contactCacheJson.put("contact_two_relation", contactTwoRelation);
        contactCacheJson.put("contact_two_phone", contactTwoPhone);

        contactCacheJson.put("contact_three_name", contactThreeName);
        contactCacheJson.put("contact_three_relation", contactThreeRelation);
        contactCacheJson.put("contact_three_phone", contactThreePhone);

        contactCacheJson.put("contact_four_name", contactFourName);
        contactCacheJson.put("contact_four_relation", contactFourRelation);
        contactCacheJson.put("contact_four_phone", contactFourPhone);

        contactCacheJson.put("contact_five_name", contactFiveName);
        contactCacheJson.put("contact_five_relation", contactFiveRelation);
        contactCacheJson.put("contact_five_phone", contactFivePhone);

        contactCacheJson.put("contact_six_name", contactSixName);
        contactCacheJson.put("contact_six_relation", contactSixRelation);
        contactCacheJson.put("contact_six_phone", contactSixPhone);

        contactCacheJson.put("province", StringUtils.getText(province));
        contactCacheJson.put("city", StringUtils.getText(city));
        contactCacheJson.put("district", StringUtils.getText(district));
        contactCacheJson.put("small_district", StringUtils.getText(smallDistrict));


        // Only events of type 3 update the time and may submit. Other types leave only the
        // refreshed snapshot and submitAction behind. The snapshot is used only for this count and
        // is not stored itself.
        if (event.type == 3) {
            totalDuration = totalDuration + System.currentTimeMillis() - resumeTime;
            resumeTime = System.currentTimeMillis();
            // Submits by itself only for a first loan that is not in the hidden-button mode, and
            // only after enough time on the page. With minUpTime 30000 and totalDuration 45000 it
            // submits, while at 20000 it does not.
            if (repeatLoan == 0 && submitMode == 0 && totalDuration > minUpTime) {
                submitContact();
            }

            // province is tested twice for emptiness, and "0" counts as no province here, just as
            // in loadSuccess.
            if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(province) && !province.equals("0")) {
                // When a province is set, 3 is taken off the non-empty count of contactCacheJson.
                // For example, with families_number, home_phone and all four area keys filled, the
                // count is 6 and 3 is stored. Without a province the full count is stored.
                SpUtils.putInt(context, "contactInformationDataNum", StringUtils.getJsonNoEmptyCount(contactCacheJson) - 3);
            } else {
                SpUtils.putInt(context, "contactInformationDataNum", StringUtils.getJsonNoEmptyCount(contactCacheJson));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of a new counted span, which onStop, the submit button or onBackCache
        // close.
        resumeTime = System.currentTimeMillis();
        Log.d("ContactInfo", "onResume: " + resumeTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Adds the time since resumeTime. If a submit or onBackCache reset resumeTime during this
        // visit, only the time since that reset is added, so a reset at 40000 and a stop at 52000
        // add 12000.
        totalDuration = totalDuration + stopTime - resumeTime;
        Log.d("ContactInfo", "onStop: " + totalDuration);
    }
}
