/*
 * Shows a fixed user service agreement screen with a title bar, a back control and a body whose
 * text is built in code. onCreate fills two TextViews that already exist in the layout, then
 * creates thirteen more and adds them to one RelativeLayout. Each new view is placed BELOW the id
 * given to the view before it, so the on-screen order comes from that chain of ids, not from the
 * order of the addView calls. Numbered headings are bold and body blocks are plain, all black at
 * 15dp with a 10-pixel top margin. The only interaction is the back control, which closes the
 * activity.
 */
package com.cytemex.actionspeed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * All content is rebuilt on every onCreate, including after a configuration change, because
 * nothing is written to or read from savedInstanceState.
 */
public class UserClauseActivity extends AppCompatActivity {
    /**
     * Back control from the layout; its click listener finishes this activity.
     */
    private ImageView backIV;
    /**
     * Header title view, filled once in onCreate.
     */
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features can only be requested before
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen from timing out while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must provide every id looked up below; if one is absent, findViewById returns
        // null and the next call on that view throws NullPointerException.
        setContentView(R.layout.activity_user_clause);

        titleTv = findViewById(R.id.title);
        titleTv.setText("用户服务协议 ");


        backIV = findViewById(R.id.back);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes only this activity and returns to the screen that started it; no result
                // is set.
                finish();
            }
        });


        // Reused variable, but each block assigns it a fresh LayoutParams object, so every child
        // keeps its own rules and margins instead of sharing one set.
        RelativeLayout.LayoutParams lp=null;

        RelativeLayout baseRL;
        // The assignment requires user_clause_content_rl to stay a RelativeLayout in the layout.
        // The BELOW rules below depend on RelativeLayout.
        baseRL=findViewById(R.id.user_clause_content_rl);

        TextView textview0;
        // Heading view that comes from the XML layout rather than being created here.
        textview0=findViewById(R.id.user_clause_content_tv11);
        textview0.setText("用户服务协议");


        TextView textview1;
        // privacy_content_tv2 anchors the whole generated chain, since textview2 is placed BELOW
        // it; renaming or removing it in the layout shifts every view that follows.
        textview1=findViewById(R.id.privacy_content_tv2);
        textview1.setText("您在使用示例企业集团（以下简称“示例企业”）提供的产品或服务前，请您仔细阅读《用户服务协议》（以下简称“本协议”），如您对本协议的内容有任何疑问请及时咨询示例企业（您可以通过support@company.example联系我们）。当您按页面提示阅读并同意本协议后，即表示您已充分阅读、理解并接受本协议的全部内容，您接受并将遵守本协议约定。若不同意本协议，请您立即停止使用示例企业提供的全部服务。\n");

        TextView textview2;
        // Created in code with this activity as context, so apart from the color, size and
        // typeface set below it takes the theme's default text appearance.
        textview2=new TextView(UserClauseActivity.this);
        // Other views' BELOW rules look a view up by this id, so it must be set before the next
        // view's rule can find it.
        textview2.setId(R.id.privacy_content_tv4);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not dp, so the 10-pixel gap looks smaller on denser screens
        // than the 15dp text does.
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv2);
        textview2.setLayoutParams(lp);
        textview2.setTextColor( getResources().getColor(R.color.black));
        // COMPLEX_UNIT_DIP scales with screen density but not with the user's font-size setting,
        // which sp would follow.
        textview2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        textview2.setText("1 服务说明");
        // Bold marks the numbered section headings; body blocks such as textview3 keep the default
        // typeface.
        textview2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // addView(view) uses the params already attached to the view, so setLayoutParams has to
        // come first or the BELOW rule and margin are lost.
        baseRL.addView(textview2);

        TextView textview3;
        textview3=new TextView(UserClauseActivity.this);
        textview3.setId(R.id.privacy_content_tv5);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        // Every later block follows the same rule: anchor on the id assigned in the block just
        // before, e.g. tv5 below tv4, tv6 below tv5, tv7 below tv6.
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv4);
        textview3.setLayoutParams(lp);
        textview3.setTextColor( getResources().getColor(R.color.black));
        textview3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);

        // The trailing newline adds one blank line inside this view, on top of the 10-pixel margin
        // of the next heading.
        textview3.setText("示例企业旗下系列产品皆为您提供生活工具服务及多元化的产品体验，同时也和第三方合作提供更丰富的服务。示例企业会根据自身业务发展不时的调整服务内容或者产品结构以便为您提供更优质的体验。\n");
        baseRL.addView(textview3);

        TextView textview4;
        textview4=new TextView(UserClauseActivity.this);
        textview4.setId(R.id.privacy_content_tv6);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv5);
        textview4.setLayoutParams(lp);
        textview4.setTextColor( getResources().getColor(R.color.black));
        textview4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        textview4.setText("2 用户权利以及义务");
        textview4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        baseRL.addView(textview4);


        TextView textview5;
        textview5=new TextView(UserClauseActivity.this);
        // Heading for section 2.
        textview5.setId(R.id.privacy_content_tv7);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv6);
        textview5.setLayoutParams(lp);
        textview5.setTextColor( getResources().getColor(R.color.black));
        textview5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Clauses 2.1 to 2.4 share one TextView, split by embedded newlines, so their line breaks
        // and spacing come from the string and not from separate views.
        textview5.setText("2.1 示例企业帐号的所有权归示例企业所有，用户完成申请注册手续后，获得示例企业帐号的使用权，该使用权仅属于初始申请注册人，禁止赠与、租用、转让或售卖。示例企业因经营需要，有权回收用户的示例企业帐号。 \n" +
                "2.2 用户有权更改、删除在示例企业上的个人资料、注册信息及传送内容等等，但需注意，删除有关信息的同时也会删除任何您储存在系统中的信息。用户需承担该风险。\n" +
                "2.3 用户有责任妥善保管注册帐号信息及帐号密码的安全，用户需要对注册帐号以及密码下的行为承担法律责任。用户同意在任何情况下不使用其他成员的帐号或密码。在您怀疑他人在使用您的帐号或者密码时，您同意立即通知示例企业。\n" +
                "2.4 用户应遵守本协议的各项条款，正确适当地使用本服务，如因用户违反本协议中的任何条款，示例企业有权依据协议终止对违约用户示例企业帐号提供服务。同时，示例企业保留在任何时候收回示例企业帐号、用户名的权利。 \n");
        baseRL.addView(textview5);

        TextView textview6;
        textview6=new TextView(UserClauseActivity.this);
        // Heading for section 3.
        textview6.setId(R.id.privacy_content_tv8);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv7);
        textview6.setLayoutParams(lp);
        textview6.setTextColor( getResources().getColor(R.color.black));
        textview6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        textview6.setText("3 隐私声明");
        textview6.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        baseRL.addView(textview6);


        TextView textview7;
        textview7=new TextView(UserClauseActivity.this);
        textview7.setId(R.id.privacy_content_tv9);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv8);
        textview7.setLayoutParams(lp);
        textview7.setTextColor( getResources().getColor(R.color.black));
        textview7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Longest block, sections 3.1 to 3.5 in a single TextView; every line gets the same style,
        // so the sub-headings inside it are not bold.
        textview7.setText("3.1 我们收集您的信息 \n" +
                "当我们需要能够识别您身份的信息（个人信息）或者可以与您联系的信息时，我们会征求您的同意。通常，在您使用示例企业在线服务是，我们会请求您提供这些信息。这些信息通常包括：\n" +
                "(1)您的大致位置；\n" +
                "(2)其它根据您使用示例企业的需要调取的其他信息，包括但不限于您的设备以及您设备中其它应用软件中记载的信息等。\n" +
                "3.2 我们使用您的信息\n" +
                "示例企业会在法律要求或者符合示例企业相关服务条款、软件使用许可协议约定的情况下使用您的个人信息，我们可能将在向您提供服务的过程之中所收集的信息用作下列用途：\n" +
                "(1)向您提供服务；\n" +
                "(2)在我们提供服务之时，用于身份验证、客户服务、安全防范、诈骗监测、存档和备份用途，确保我们向您提供的产品和服务的安全性；帮助我们设计新服务，改善我们现有服务；\n" +
                "(3)使我们更加了解您如何接入和使用我们的服务，从而针对性地回应您的个性化需求，例如语言设定、位置设定、个性化的帮助服务和指示，或对您和其他用户作出其他方面的回应；\n" +
                "(4)向您提供与您更加相关的广告以替代普遍投放的广告； \n" +
                "(5)评估我们服务中的广告和其他促销及推广活动的效果，并加以改善；\n" +
                "(6)软件认证或管理软件升级；\n" +
                "(7)让您参与有关我们产品和服务的调查。\n" +
                "为了让您有更好的体验、改善我们的服务或者您同意的其他用途，在符合相关法律法规的前提之下，我们可能将通过某一项服务所收集的信息，以汇集信息或者个性化的方式，用于我们的其他服务。例如，在您使用我们的一项服务时所收集的信息，可能在另一服务中用于向您提供特定内容，或向您展示与您相关的、非普遍推送的信息。如果我们在相关服务中提供了相应选项，您也可以授权我们将该服务所提供和储存的信息用于我们的其他服务。\n" +
                "3.3 我们保护您的信息\n" +
                "我们严格保护您的个人信息安全。我们使用各种安全技术或程序来保护您的个人信息不被未经授权的访问、使用和泄露。示例企业将按照法律法规及相关政策的要求保护您的信息，并按照法律法规关于保密的要求处理相关信息。\n" +
                "3.4 未成年人隐私保护 \n" +
                "示例企业重视对未成年人个人隐私信息的保护。任何未满18岁的未成年人注册账号或使用本服务应事先取得家长或其法定监护人（以下简称“监护人”）的书面同意。除根据法律法规的规定及有权机关的指示披露外，我公司不会使用向任何第三方透露未成年人的个人隐私信息。\n" +
                "3.5 如果您对我们的隐私保护有任何质疑或者您认为您的隐私涉嫌被故意泄露，您随时可以通过support@company.example联系我们，我们将根据您的情况及时为您处理。\n");
        baseRL.addView(textview7);


        TextView textview8;
        textview8=new TextView(UserClauseActivity.this);
        // From here the ids take an underscore form, privacy_content_tv_10 and onward; the next
        // BELOW rule must name that exact id, not privacy_content_tv10.
        textview8.setId(R.id.privacy_content_tv_10);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv9);
        textview8.setLayoutParams(lp);
        textview8.setTextColor( getResources().getColor(R.color.black));
        textview8.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Heading for section 4.
        textview8.setText("4 免责声明");
        textview8.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        baseRL.addView(textview8);

        TextView textview9;
        textview9=new TextView(UserClauseActivity.this);
        textview9.setId(R.id.privacy_content_tv_11);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_10);
        textview9.setLayoutParams(lp);
        textview9.setTextColor( getResources().getColor(R.color.black));
        textview9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Items 4.1 to 4.8, including the numbered sub-items under 4.8, all in one view.
        textview9.setText("4.1 用户违反本协议或相关服务条款的规定，导致或产生的任何第三方主张的任何的索赔、要求或损失，示例企业及合作单位不承担责任。\n" +
                "4.2 用户因第三方如电信部门的通讯线路故障、技术问题等及其他各种不可抗力因素而遭受的一切损失，示例企业及合作单位不承担责任。\n" +
                "4.3 本服务同大多数互联网服务一样，受包括但不限于用户原因、网络服务质量、社会环境因素等的差异影响，可能受到各种安全问题的侵扰，如用户下载安装的其它软件或访问的其他网站中含有病毒，威胁到用户计算机信息和数据的安全，继而影响本服务的正常使用等等。用户应加强信息安全保护意识，以免遭受损失和骚扰。\n" +
                "4.4 用户须明白，使用本服务因涉及Internet服务，可能会受到各个环节不稳定因素的影响。因此，本服务存在因不可抗力、计算机病毒或者黑客攻击、系统不稳定、用户所在位置、用户关机以及其他任何技术、互联网络、通讯线路原因等造成的服务不能满足用户要求的风险。用户须承担以上风险，示例企业不作担保。\n" +
                "4.5 用户须明白，在使用本服务过程中存在有来自任何他人的包括威胁性的、诽谤性的、令人反感的非法内容行为、对他人权利的侵犯的匿名或冒名的信息的风险，用户须承担以上风险，示例企业和合作公司对本服务不作任何类型的担保，不论是明确的或隐含的，包括所有有关信息真实性、适当性、适于某一特定用途、所有权和非侵权性的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊及后续的损害，不承担任何责任。\n" +
                "4.6 示例企业定义的信息内容包括：文字、软件、声音、相片、录像、图表；在广告中全部内容；示例企业为用户提供的商业信息，所有这些内容受版权、 商标权、和其它知识产权和所有权法律的保护。所以，用户只能在示例企业和广告商授权下才能使用这些内容，而不能擅自复制、修改、编纂这些内容、或创造与内容有关的衍生产品。\n" +
                "4.7 在任何情况下，示例企业均不对任何间接性、后果性、惩罚性、偶然性、特殊性或刑罚性的损害，包括因用户使用示例企业服务而遭受的利润损失，承担责任（即使示例企业已被告知该等损失的可能性亦然）。尽管本协议中可能含有相悖的规定，示例企业对您承担的全部责任，无论因何原因或何种行为方式，始终不超过您在成员期内因使用示例企业服务而支付给示例企业的费用(如有)。\n" +
                "4.8 就下列相关事宜的发生，示例企业不承担任何法律责任：\n" +
                "(1) 示例企业根据法律规定或相关政府的要求提供您的个人信息；\n" +
                "(2) 由于您将用户密码告知他人或与他人共享注册帐户，由此导致的任何个人信息的泄漏，或其他非因示例企业原因导致的个人信息的泄漏；\n" +
                "(3) 任何第三方根据示例企业各服务条款及声明中所列明的情况使用您的个人信息，由此所产生的纠纷；\n" +
                "(4) 任何由于黑客攻击、电脑病毒侵入或政府管制而造成的暂时性网站关闭；\n" +
                "(5) 因不可抗力导致的任何后果；\n" +
                "(6) 示例企业在各服务条款及声明中列明的使用方式或者免责情形。\n");
        baseRL.addView(textview9);


        TextView textview10;
        textview10=new TextView(UserClauseActivity.this);
        textview10.setId(R.id.privacy_content_tv_12);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_11);
        textview10.setLayoutParams(lp);
        textview10.setTextColor( getResources().getColor(R.color.black));
        textview10.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Heading for section 5, the last numbered section.
        textview10.setText("5 知识产权保护");
        textview10.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        baseRL.addView(textview10);

        TextView textview11;
        textview11=new TextView(UserClauseActivity.this);
        textview11.setId(R.id.privacy_content_tv_13);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_12);
        textview11.setLayoutParams(lp);
        textview11.setTextColor( getResources().getColor(R.color.black));
        textview11.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Unlike the earlier body blocks this string has no trailing newline, so the space before
        // the signature comes only from the blank textview12.
        textview11.setText("5.1 知识产权声明\n" +
                "(1) 本“软件”是由示例企业开发。“软件”的一切版权、商标权、专利权、商业秘密等知识产权，以及与“软件”相关的所有信息内容，包括且不限于：文字表述及其组合、图标、图饰、图表、色彩、界面设计、版面框架、有关数据、印刷材料、或电子文档等均受中华人民共和国著作权法、商标法、专利法、反不正当竞争法和相应的国际条约以及其他知识产权法律法规的保护，除涉及第三方授权的软件或技术外，示例企业享有上述知识产权；\n" +
                "(2) 未经示例企业书面同意，用户不得为任何营利性或非营利性的目的自行实施、利用、转让或许可任何三方实施、利用、转让上述知识产权，示例企业保留追究上述未经许可行为的权利。\n" +
                "5.2 “软件”授权范围\n" +
                "(1)用户可以为非商业目的在单一台终端设备上安装、使用、显示、运行本“软件”。用户不得为商业运营目的安装、使用、运行本“软件”，不可以对该软件或者该软件运行过程中释放到任何计算机终端内存中的数据及该软件运行过程中客户端与服务器端的交互数据进行复制、更改、修改、挂接运行或创作任何衍生作品，形式包括但不限于使用插件、外挂或非经授权的第三方工具/服务接入本“软件”和相关系统；\n" +
                "(2) 用户不得未经示例企业许可，将本“软件”安装在未经示例企业明示许可的其他终端设备上。包括但不限于机顶盒、手持设备、电话、无线上网机、游戏机、电视机、DVD机等；\n" +
                "(3) 保留权利：未明示授权的其他一切权利仍归示例企业所有，用户使用其他权利时需另外取得示例企业的书面同意。");
        baseRL.addView(textview11);
        TextView textview12;
        textview12=new TextView(UserClauseActivity.this);
        // The id jumps to privacy_content_tv_49; only the anchor chain matters for placement, not
        // whether the numbers are consecutive.
        textview12.setId(R.id.privacy_content_tv_49);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_13);
        textview12.setLayoutParams(lp);
        textview12.setTextColor( getResources().getColor(R.color.black));
        textview12.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // A single-space text makes this a blank spacer row between the last clause and the
        // signature.
        textview12.setText(" ");
        baseRL.addView(textview12);


        TextView textview13;
        textview13=new TextView(UserClauseActivity.this);
        textview13.setId(R.id.privacy_content_tv_50);
        // MATCH_PARENT width is what lets the RIGHT gravity below move the text to the right edge;
        // with WRAP_CONTENT the view would be only as wide as its text and the alignment would
        // have no visible effect.
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_49);
        textview13.setLayoutParams(lp);
        textview13.setTextColor( getResources().getColor(R.color.black));
        textview13.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        textview13.setText("示例企业集团 ");
        // Gravity aligns the text inside the view's own bounds, not the view inside baseRL.
        textview13.setGravity(Gravity.RIGHT);//右对齐
        baseRL.addView(textview13);
        TextView textview14;
        textview14=new TextView(UserClauseActivity.this);
        textview14.setId(R.id.privacy_content_tv_51);
        lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,10,0,0);
        // Last link of the chain; a view added after this one should anchor BELOW
        // privacy_content_tv_51 to appear at the bottom.
        lp.addRule(RelativeLayout.BELOW,R.id.privacy_content_tv_50);
        textview14.setLayoutParams(lp);
        textview14.setTextColor( getResources().getColor(R.color.black));
        textview14.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        // Blank row under the signature, so the signature is not the last line of the content.
        textview14.setText(" ");
        baseRL.addView(textview14);


    }

}
