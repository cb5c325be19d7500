/*
 * Shows lists of record entries in a RecyclerView through the BaseQuickAdapter library, with one
 * adapter class serving thirteen record kinds. The integer given at construction picks, each time
 * a row is bound, which model type the item is cast to and which group of TextView ids in the row
 * layout receive that model's getter values. Data flows one way, from the item's getters into the
 * views; nothing is read back from the views. The caller must pair that integer with a row layout
 * holding the matching ids and a list whose items are all of the matching model type.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AddressInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AwardInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.BeforeWorkExperienceModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CertificateInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.FamilyAndSocialRelationsModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.HeTongInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.OnlyChildInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PoliticalInformationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PostAppointmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.RelativeInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SchoolingInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.VocationalQualificationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.WorkInfoModel;

import java.util.List;

/**
 * T is erased at runtime and is not tied to the index at compile time, so the compiler does not
 * check that the list's element type matches the branch chosen in convert; only the casts at the
 * top of each branch enforce it.
 */
public class WorkInfoAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    // Selects which record model the items are and which layout fields get filled
    private int index;
    /**
     * layoutResId is inflated for every row, so it must contain the ids used by the branch that
     * index selects; data may be null, as the annotation allows, and is passed on unchanged.
     */
    public WorkInfoAdapter(int layoutResId, @Nullable List<T> data, int index) {
        // The base class keeps the layout id and the list, creates a view holder per row and calls
        // convert to fill it.
        super(layoutResId, data);
        // Set only here and never reassigned in this class, so every row of one adapter instance
        // takes the same branch; showing a different record kind needs a new adapter.
        this.index = index;
    }
    /**
     * Called by the base class each time a row is bound or rebound, with helper wrapping that
     * row's inflated views; the method returns nothing and only writes text into existing
     * TextViews.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The chain checks 1 through 13 in turn; any other value, for example 0 or 14, matches no
        // branch, so the row keeps whatever text its layout or a previous binding left.
        if (index == 1) {
            // The cast sits outside the try, so an item that is not a WorkInfoModel throws
            // ClassCastException out of convert instead of being caught below.
            WorkInfoModel workInfoModel = (WorkInfoModel) item;
            // All seven workinfo ids are filled in this order; an exception at any one of them,
            // such as a missing view making setText act on null, skips every later field of this
            // row.
            try {
                ((TextView) helper.getView(R.id.workinfo_part1_tv)).setText(workInfoModel.getOrgName());
                ((TextView) helper.getView(R.id.workinfo_part2_tv)).setText(workInfoModel.getPostName());
                ((TextView) helper.getView(R.id.workinfo_part3_tv)).setText(workInfoModel.getPostList());
                ((TextView) helper.getView(R.id.workinfo_part4_tv)).setText(workInfoModel.getGrade());
                ((TextView) helper.getView(R.id.workinfo_part5_tv)).setText(workInfoModel.getPostState());
                ((TextView) helper.getView(R.id.workinfo_part6_tv)).setText(workInfoModel.getComeWay());
                ((TextView) helper.getView(R.id.workinfo_part7_tv)).setText(workInfoModel.getLeaderName());
            } catch (Exception e) {
                // Failures are only logged with a stack trace; convert then returns normally and
                // the next row binds on its own.
                e.printStackTrace();
            }
        } else if (index == 2) {
            // Index 2 treats every item as a HeTongInfoModel; like every branch, the cast comes
            // before the try, so a wrong item type is not caught here.
            HeTongInfoModel heTongInfoModel = (HeTongInfoModel) item;
            // Six hetonginfo ids, part1 through part6, take the contract getters in code order;
            // for example part4 shows getContract_limit() and part5 shows getContract_start().
            try {
                ((TextView) helper.getView(R.id.hetonginfo_part1_tv)).setText(heTongInfoModel.getContract_code());
                ((TextView) helper.getView(R.id.hetonginfo_part2_tv)).setText(heTongInfoModel.getContract_status());
                ((TextView) helper.getView(R.id.hetonginfo_part3_tv)).setText(heTongInfoModel.getContract_type());
                ((TextView) helper.getView(R.id.hetonginfo_part4_tv)).setText(heTongInfoModel.getContract_limit());
                ((TextView) helper.getView(R.id.hetonginfo_part5_tv)).setText(heTongInfoModel.getContract_start());
                ((TextView) helper.getView(R.id.hetonginfo_part6_tv)).setText(heTongInfoModel.getContract_end());
            } catch (Exception e) {
                // Same handling as the other branches: log the exception and leave the rest of
                // this row's fields unwritten.
                e.printStackTrace();
            }
        } else if (index == 3) {
            // Index 3 expects SchoolingInfoModel items and a layout with schoolinginfo_part1_tv
            // through schoolinginfo_part21_tv.
            SchoolingInfoModel schoolingInfoModel = (SchoolingInfoModel) item;
            // Twenty-one fields are written strictly in order; if part12 could not be set, the
            // exception lands in the catch and parts 13 through 21 are not written, while parts 1
            // through 11 keep their new text.
            try {
                ((TextView) helper.getView(R.id.schoolinginfo_part1_tv)).setText(schoolingInfoModel.getSchool_name());
                ((TextView) helper.getView(R.id.schoolinginfo_part2_tv)).setText(schoolingInfoModel.getAdmission_date());
                ((TextView) helper.getView(R.id.schoolinginfo_part3_tv)).setText(schoolingInfoModel.getGraduation_date());
                ((TextView) helper.getView(R.id.schoolinginfo_part4_tv)).setText(schoolingInfoModel.getEducation_bg());
                ((TextView) helper.getView(R.id.schoolinginfo_part5_tv)).setText(schoolingInfoModel.getEducation_type());
                ((TextView) helper.getView(R.id.schoolinginfo_part6_tv)).setText(schoolingInfoModel.getLearn_form());
                ((TextView) helper.getView(R.id.schoolinginfo_part7_tv)).setText(schoolingInfoModel.getEducation_len());
                ((TextView) helper.getView(R.id.schoolinginfo_part8_tv)).setText(schoolingInfoModel.getEducation_done());
                ((TextView) helper.getView(R.id.schoolinginfo_part9_tv)).setText(schoolingInfoModel.getEducation_num());
                ((TextView) helper.getView(R.id.schoolinginfo_part10_tv)).setText(schoolingInfoModel.getEducation_first());
                ((TextView) helper.getView(R.id.schoolinginfo_part11_tv)).setText(schoolingInfoModel.getDegree());
                ((TextView) helper.getView(R.id.schoolinginfo_part12_tv)).setText(schoolingInfoModel.getDegree_type());
                ((TextView) helper.getView(R.id.schoolinginfo_part13_tv)).setText(schoolingInfoModel.getDegree_date());
                ((TextView) helper.getView(R.id.schoolinginfo_part14_tv)).setText(schoolingInfoModel.getDegree_dept());
                ((TextView) helper.getView(R.id.schoolinginfo_part15_tv)).setText(schoolingInfoModel.getDegree_num());
                ((TextView) helper.getView(R.id.schoolinginfo_part16_tv)).setText(schoolingInfoModel.getDegree_first());
                ((TextView) helper.getView(R.id.schoolinginfo_part17_tv)).setText(schoolingInfoModel.getFirst_major_type());
                ((TextView) helper.getView(R.id.schoolinginfo_part18_tv)).setText(schoolingInfoModel.getFirst_major());
                ((TextView) helper.getView(R.id.schoolinginfo_part19_tv)).setText(schoolingInfoModel.getSecond_major_type());
                ((TextView) helper.getView(R.id.schoolinginfo_part20_tv)).setText(schoolingInfoModel.getSecond_major());
                ((TextView) helper.getView(R.id.schoolinginfo_part21_tv)).setText(schoolingInfoModel.getDesc());
            } catch (Exception e) {
                // Only the row being bound is affected; other rows and the adapter's data stay as
                // they were.
                e.printStackTrace();
            }
        } else if (index == 4) {
            // Index 4 expects VocationalQualificationModel items and eight vocationalqualification
            // ids.
            VocationalQualificationModel vocationalQualificationModel = (VocationalQualificationModel) item;
            // The part number of each id is fixed by the order of these lines, not by the getter
            // names; part6 and part7 receive the issue date and the effect date in that order.
            try {
                ((TextView) helper.getView(R.id.vocationalqualification_part1_tv)).setText(vocationalQualificationModel.getTechnical_type());
                ((TextView) helper.getView(R.id.vocationalqualification_part2_tv)).setText(vocationalQualificationModel.getTechnical_name());
                ((TextView) helper.getView(R.id.vocationalqualification_part3_tv)).setText(vocationalQualificationModel.getTechnical_level());
                ((TextView) helper.getView(R.id.vocationalqualification_part4_tv)).setText(vocationalQualificationModel.getTechnical_dept());
                ((TextView) helper.getView(R.id.vocationalqualification_part5_tv)).setText(vocationalQualificationModel.getTechnical_num());
                ((TextView) helper.getView(R.id.vocationalqualification_part6_tv)).setText(vocationalQualificationModel.getTechnical_issue_date());
                ((TextView) helper.getView(R.id.vocationalqualification_part7_tv)).setText(vocationalQualificationModel.getTechnical_effect_date());
                ((TextView) helper.getView(R.id.vocationalqualification_part8_tv)).setText(vocationalQualificationModel.getTechnical_way());
            } catch (Exception e) {
                // Logged only; the row stays in the list with whatever fields were set before the
                // failure.
                e.printStackTrace();
            }
        } else if (index == 5) {
            // Index 5 expects BeforeWorkExperienceModel items and thirteen beforewx ids.
            BeforeWorkExperienceModel beforeWorkExperienceModel = (BeforeWorkExperienceModel) item;
            // Getter values go to beforewx_part1_tv through part13_tv in line order; part4 and
            // part5 get getStart_date() and getEnd_date(), and part9 gets getWork_titanic().
            try {
                ((TextView) helper.getView(R.id.beforewx_part1_tv)).setText(beforeWorkExperienceModel.getWork_dept());
                ((TextView) helper.getView(R.id.beforewx_part2_tv)).setText(beforeWorkExperienceModel.getWork_position());
                ((TextView) helper.getView(R.id.beforewx_part3_tv)).setText(beforeWorkExperienceModel.getWork_jobs());
                ((TextView) helper.getView(R.id.beforewx_part4_tv)).setText(beforeWorkExperienceModel.getStart_date());
                ((TextView) helper.getView(R.id.beforewx_part5_tv)).setText(beforeWorkExperienceModel.getEnd_date());
                ((TextView) helper.getView(R.id.beforewx_part6_tv)).setText(beforeWorkExperienceModel.getWork_major());
                ((TextView) helper.getView(R.id.beforewx_part7_tv)).setText(beforeWorkExperienceModel.getReferences());
                ((TextView) helper.getView(R.id.beforewx_part8_tv)).setText(beforeWorkExperienceModel.getIndustry());
                ((TextView) helper.getView(R.id.beforewx_part9_tv)).setText(beforeWorkExperienceModel.getWork_titanic());
                ((TextView) helper.getView(R.id.beforewx_part10_tv)).setText(beforeWorkExperienceModel.getPosition_level());
                ((TextView) helper.getView(R.id.beforewx_part11_tv)).setText(beforeWorkExperienceModel.getApproval_authority());
                ((TextView) helper.getView(R.id.beforewx_part12_tv)).setText(beforeWorkExperienceModel.getApproval_time());
                ((TextView) helper.getView(R.id.beforewx_part13_tv)).setText(beforeWorkExperienceModel.getLeave_reason());
            } catch (Exception e) {
                // As in every branch, the catch keeps one bad row from interrupting the list.
                e.printStackTrace();
            }
        } else if (index == 6) {
            // Index 6 expects PoliticalInformationModel items and thirteen pinfo ids.
            PoliticalInformationModel politicalInformationModel = (PoliticalInformationModel) item;
            // Thirteen fields in order; part3 and part4 show getIntroducer1() and
            // getIntroducer2(), so swapping these two lines would swap what those two views show.
            try {
                ((TextView) helper.getView(R.id.pinfo_part1_tv)).setText(politicalInformationModel.getPolitics());
                ((TextView) helper.getView(R.id.pinfo_part2_tv)).setText(politicalInformationModel.getPolitics_status());
                ((TextView) helper.getView(R.id.pinfo_part3_tv)).setText(politicalInformationModel.getIntroducer1());
                ((TextView) helper.getView(R.id.pinfo_part4_tv)).setText(politicalInformationModel.getIntroducer2());
                ((TextView) helper.getView(R.id.pinfo_part5_tv)).setText(politicalInformationModel.getPolitics_addr());
                ((TextView) helper.getView(R.id.pinfo_part6_tv)).setText(politicalInformationModel.getPolitics_dept());
                ((TextView) helper.getView(R.id.pinfo_part7_tv)).setText(politicalInformationModel.getJoin_date());
                ((TextView) helper.getView(R.id.pinfo_part8_tv)).setText(politicalInformationModel.getPositive_date());
                ((TextView) helper.getView(R.id.pinfo_part9_tv)).setText(politicalInformationModel.getAbnormal_date());
                ((TextView) helper.getView(R.id.pinfo_part10_tv)).setText(politicalInformationModel.getAbnormal_type());
                ((TextView) helper.getView(R.id.pinfo_part11_tv)).setText(politicalInformationModel.getAbnormal_reason());
                ((TextView) helper.getView(R.id.pinfo_part12_tv)).setText(politicalInformationModel.getRelation_addr());
                ((TextView) helper.getView(R.id.pinfo_part13_tv)).setText(politicalInformationModel.getPolitics_position());
            } catch (Exception e) {
                // Logged only; fields after the failing one keep their earlier content.
                e.printStackTrace();
            }
        } else if (index == 7) {
            // Index 7 expects AddressInfoModel items and six addinfo ids, the same field count as
            // index 2.
            AddressInfoModel addressInfoModel = (AddressInfoModel) item;
            // part1 through part3 take the live city, address and postcode, and part4 through
            // part6 take the census, birth and account cities.
            try {
                ((TextView) helper.getView(R.id.addinfo_part1_tv)).setText(addressInfoModel.getLive_city());
                ((TextView) helper.getView(R.id.addinfo_part2_tv)).setText(addressInfoModel.getLive_address());
                ((TextView) helper.getView(R.id.addinfo_part3_tv)).setText(addressInfoModel.getLive_postcode());
                ((TextView) helper.getView(R.id.addinfo_part4_tv)).setText(addressInfoModel.getCensus_city());
                ((TextView) helper.getView(R.id.addinfo_part5_tv)).setText(addressInfoModel.getBirth_city());
                ((TextView) helper.getView(R.id.addinfo_part6_tv)).setText(addressInfoModel.getAccount_city());
            } catch (Exception e) {
                // Same log-and-continue handling as the other branches.
                e.printStackTrace();
            }
        } else if (index == 8) {
            // Index 8 expects FamilyAndSocialRelationsModel items and fourteen fasrinfo ids.
            FamilyAndSocialRelationsModel familyAndSocialRelationsModel = (FamilyAndSocialRelationsModel) item;
            // Fourteen fields in line order; part12 receives getIs_emergency() and part13 receives
            // getRelate_idcard(), so the layout must place those views where those values are
            // meant to appear.
            try {
                ((TextView) helper.getView(R.id.fasrinfo_part1_tv)).setText(familyAndSocialRelationsModel.getRelationship());
                ((TextView) helper.getView(R.id.fasrinfo_part2_tv)).setText(familyAndSocialRelationsModel.getRelate_name());
                ((TextView) helper.getView(R.id.fasrinfo_part3_tv)).setText(familyAndSocialRelationsModel.getRelate_name_pinyin());
                ((TextView) helper.getView(R.id.fasrinfo_part4_tv)).setText(familyAndSocialRelationsModel.getRelate_sex());
                ((TextView) helper.getView(R.id.fasrinfo_part5_tv)).setText(familyAndSocialRelationsModel.getRelate_national());
                ((TextView) helper.getView(R.id.fasrinfo_part6_tv)).setText(familyAndSocialRelationsModel.getRelate_birth_date());
                ((TextView) helper.getView(R.id.fasrinfo_part7_tv)).setText(familyAndSocialRelationsModel.getRelate_political());
                ((TextView) helper.getView(R.id.fasrinfo_part8_tv)).setText(familyAndSocialRelationsModel.getRelate_dept());
                ((TextView) helper.getView(R.id.fasrinfo_part9_tv)).setText(familyAndSocialRelationsModel.getRelate_status());
                ((TextView) helper.getView(R.id.fasrinfo_part10_tv)).setText(familyAndSocialRelationsModel.getRelate_address());
                ((TextView) helper.getView(R.id.fasrinfo_part11_tv)).setText(familyAndSocialRelationsModel.getRelate_phone());
                ((TextView) helper.getView(R.id.fasrinfo_part12_tv)).setText(familyAndSocialRelationsModel.getIs_emergency());
                ((TextView) helper.getView(R.id.fasrinfo_part13_tv)).setText(familyAndSocialRelationsModel.getRelate_idcard());
                ((TextView) helper.getView(R.id.fasrinfo_part14_tv)).setText(familyAndSocialRelationsModel.getRelate_nationality());
            } catch (Exception e) {
                // Logged only; convert still returns normally.
                e.printStackTrace();
            }
        } else if (index == 9) {
            // Index 9 expects CertificateInfoModel items and twelve cinfo ids.
            CertificateInfoModel certificateInfoModel = (CertificateInfoModel) item;
            // Dates fill part5 through part8 in the order issue, effect, expiry, delay; the
            // remaining getters fill the other slots as written.
            try {
                ((TextView) helper.getView(R.id.cinfo_part1_tv)).setText(certificateInfoModel.getCertificate_name());
                ((TextView) helper.getView(R.id.cinfo_part2_tv)).setText(certificateInfoModel.getCertificate_type());
                ((TextView) helper.getView(R.id.cinfo_part3_tv)).setText(certificateInfoModel.getCertificate_num());
                ((TextView) helper.getView(R.id.cinfo_part4_tv)).setText(certificateInfoModel.getCertificate_content());
                ((TextView) helper.getView(R.id.cinfo_part5_tv)).setText(certificateInfoModel.getIssue_date());
                ((TextView) helper.getView(R.id.cinfo_part6_tv)).setText(certificateInfoModel.getEffect_date());
                ((TextView) helper.getView(R.id.cinfo_part7_tv)).setText(certificateInfoModel.getExpiry_date());
                ((TextView) helper.getView(R.id.cinfo_part8_tv)).setText(certificateInfoModel.getDelay_date());
                ((TextView) helper.getView(R.id.cinfo_part9_tv)).setText(certificateInfoModel.getIssue_org());
                ((TextView) helper.getView(R.id.cinfo_part10_tv)).setText(certificateInfoModel.getStatistic_num());
                ((TextView) helper.getView(R.id.cinfo_part11_tv)).setText(certificateInfoModel.getCertificate_level());
                ((TextView) helper.getView(R.id.cinfo_part12_tv)).setText(certificateInfoModel.getLanguage());
            } catch (Exception e) {
                // Same handling: an exception stops only this row's remaining fields.
                e.printStackTrace();
            }
        } else if (index == 10) {
            // Index 10 expects OnlyChildInfoModel items and twelve ocinfo ids.
            OnlyChildInfoModel onlyChildInfoModel = (OnlyChildInfoModel) item;
            // part7 shows getProvide14() and part10 shows getProvide18(); as everywhere, the slot
            // comes from the line order.
            try {
                ((TextView) helper.getView(R.id.ocinfo_part1_tv)).setText(onlyChildInfoModel.getOnlychild_num());
                ((TextView) helper.getView(R.id.ocinfo_part2_tv)).setText(onlyChildInfoModel.getName());
                ((TextView) helper.getView(R.id.ocinfo_part3_tv)).setText(onlyChildInfoModel.getSex());
                ((TextView) helper.getView(R.id.ocinfo_part4_tv)).setText(onlyChildInfoModel.getBirth_date());
                ((TextView) helper.getView(R.id.ocinfo_part5_tv)).setText(onlyChildInfoModel.getIssue_org());
                ((TextView) helper.getView(R.id.ocinfo_part6_tv)).setText(onlyChildInfoModel.getStatus());
                ((TextView) helper.getView(R.id.ocinfo_part7_tv)).setText(onlyChildInfoModel.getProvide14());
                ((TextView) helper.getView(R.id.ocinfo_part8_tv)).setText(onlyChildInfoModel.getLabour_num());
                ((TextView) helper.getView(R.id.ocinfo_part9_tv)).setText(onlyChildInfoModel.getLabour_date());
                ((TextView) helper.getView(R.id.ocinfo_part10_tv)).setText(onlyChildInfoModel.getProvide18());
                ((TextView) helper.getView(R.id.ocinfo_part11_tv)).setText(onlyChildInfoModel.getIdcard());
                ((TextView) helper.getView(R.id.ocinfo_part12_tv)).setText(onlyChildInfoModel.getLive_address());
            } catch (Exception e) {
                // Logged only, so the rest of the list still binds.
                e.printStackTrace();
            }
        } else if (index == 11) {
            // Index 11 is the largest branch: PostAppointmentModel items and twenty-five painfo
            // ids.
            PostAppointmentModel postAppointmentModel = (PostAppointmentModel) item;
            // Twenty-five fields in line order; getRemove_info() goes to part4 while the other
            // remove getters fill part13 through part19, so a value's slot depends on its line
            // position, not on grouping by name.
            try {
                ((TextView) helper.getView(R.id.painfo_part1_tv)).setText(postAppointmentModel.getPosition_level());
                ((TextView) helper.getView(R.id.painfo_part2_tv)).setText(postAppointmentModel.getIs_outgoing());
                ((TextView) helper.getView(R.id.painfo_part3_tv)).setText(postAppointmentModel.getAppoint_way());
                ((TextView) helper.getView(R.id.painfo_part4_tv)).setText(postAppointmentModel.getRemove_info());
                ((TextView) helper.getView(R.id.painfo_part5_tv)).setText(postAppointmentModel.getIs_save());
                ((TextView) helper.getView(R.id.painfo_part6_tv)).setText(postAppointmentModel.getAppoint_num());
                ((TextView) helper.getView(R.id.painfo_part7_tv)).setText(postAppointmentModel.getAppoint_name());
                ((TextView) helper.getView(R.id.painfo_part8_tv)).setText(postAppointmentModel.getAppoint_org());
                ((TextView) helper.getView(R.id.painfo_part9_tv)).setText(postAppointmentModel.getAppoint_issue_date());
                ((TextView) helper.getView(R.id.painfo_part10_tv)).setText(postAppointmentModel.getAppoint_position());
                ((TextView) helper.getView(R.id.painfo_part11_tv)).setText(postAppointmentModel.getAppoint_effect_date());
                ((TextView) helper.getView(R.id.painfo_part12_tv)).setText(postAppointmentModel.getAppoint_dept());
                ((TextView) helper.getView(R.id.painfo_part13_tv)).setText(postAppointmentModel.getRemove_num());
                ((TextView) helper.getView(R.id.painfo_part14_tv)).setText(postAppointmentModel.getRemove_name());
                ((TextView) helper.getView(R.id.painfo_part15_tv)).setText(postAppointmentModel.getRemove_org());
                ((TextView) helper.getView(R.id.painfo_part16_tv)).setText(postAppointmentModel.getRemove_issue_date());
                ((TextView) helper.getView(R.id.painfo_part17_tv)).setText(postAppointmentModel.getRemove_position());
                ((TextView) helper.getView(R.id.painfo_part18_tv)).setText(postAppointmentModel.getRemove_dept());
                ((TextView) helper.getView(R.id.painfo_part19_tv)).setText(postAppointmentModel.getRemove_effect_date());
                ((TextView) helper.getView(R.id.painfo_part20_tv)).setText(postAppointmentModel.getSpecialty_short());
                ((TextView) helper.getView(R.id.painfo_part21_tv)).setText(postAppointmentModel.getSpecialty_type());
                ((TextView) helper.getView(R.id.painfo_part22_tv)).setText(postAppointmentModel.getSpecialty1());
                ((TextView) helper.getView(R.id.painfo_part23_tv)).setText(postAppointmentModel.getSpecialty2());
                ((TextView) helper.getView(R.id.painfo_part24_tv)).setText(postAppointmentModel.getSpecialty3());
                ((TextView) helper.getView(R.id.painfo_part25_tv)).setText(postAppointmentModel.getAppoint_limit());
            } catch (Exception e) {
                // With twenty-five sequential writes, a failure early in the block leaves most of
                // this row unwritten; the exception is only logged.
                e.printStackTrace();
            }
        } else if (index == 12) {
            // Index 12 expects AwardInfoModel items and ten awardinfo ids.
            AwardInfoModel awardInfoModel = (AwardInfoModel) item;
            // Ten fields in line order, from getReward_type() in part1 to getRole() in part10.
            try {
                ((TextView) helper.getView(R.id.awardinfo_part1_tv)).setText(awardInfoModel.getReward_type());
                ((TextView) helper.getView(R.id.awardinfo_part2_tv)).setText(awardInfoModel.getReward_name());
                ((TextView) helper.getView(R.id.awardinfo_part3_tv)).setText(awardInfoModel.getReward_num());
                ((TextView) helper.getView(R.id.awardinfo_part4_tv)).setText(awardInfoModel.getReward_date());
                ((TextView) helper.getView(R.id.awardinfo_part5_tv)).setText(awardInfoModel.getReward_limit());
                ((TextView) helper.getView(R.id.awardinfo_part6_tv)).setText(awardInfoModel.getLimit_dept());
                ((TextView) helper.getView(R.id.awardinfo_part7_tv)).setText(awardInfoModel.getReward_reason());
                ((TextView) helper.getView(R.id.awardinfo_part8_tv)).setText(awardInfoModel.getIssue_dept());
                ((TextView) helper.getView(R.id.awardinfo_part9_tv)).setText(awardInfoModel.getReward_level());
                ((TextView) helper.getView(R.id.awardinfo_part10_tv)).setText(awardInfoModel.getRole());
            } catch (Exception e) {
                // Same log-and-continue handling as the other branches.
                e.printStackTrace();
            }
        } else if (index == 13) {
            // Index 13, the last branch, expects RelativeInfoModel items and nine relainfo ids;
            // any higher index falls past it and nothing is bound.
            RelativeInfoModel relativeInfoModel = (RelativeInfoModel) item;
            // Nine fields in line order; getSex() comes last in part9, after the labour and
            // provide-status values.
            try {
                ((TextView) helper.getView(R.id.relainfo_part1_tv)).setText(relativeInfoModel.getLabour_num());
                ((TextView) helper.getView(R.id.relainfo_part2_tv)).setText(relativeInfoModel.getName());
                ((TextView) helper.getView(R.id.relainfo_part3_tv)).setText(relativeInfoModel.getBirth_date());
                ((TextView) helper.getView(R.id.relainfo_part4_tv)).setText(relativeInfoModel.getIdcard());
                ((TextView) helper.getView(R.id.relainfo_part5_tv)).setText(relativeInfoModel.getLive_address());
                ((TextView) helper.getView(R.id.relainfo_part6_tv)).setText(relativeInfoModel.getRelationship());
                ((TextView) helper.getView(R.id.relainfo_part7_tv)).setText(relativeInfoModel.getLabour_date());
                ((TextView) helper.getView(R.id.relainfo_part8_tv)).setText(relativeInfoModel.getProvide_status());
                ((TextView) helper.getView(R.id.relainfo_part9_tv)).setText(relativeInfoModel.getSex());
            } catch (Exception e) {
                // Logged only; after this branch convert simply returns, since no code follows the
                // chain.
                e.printStackTrace();
            }
        }
    }
}
