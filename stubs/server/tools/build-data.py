#!/usr/bin/env python3
"""Writes stubs/server/data/{state,routes,routes-generated}.json for the stand-in server.
JSON shapes come from the app's response beans (beans.py reads their fields from src/main/java);
routes-generated.json pairs each path (and option) the code compares a URL with to the bean it parses
right after. Run from the repository root:  python3 stubs/server/tools/build-data.py"""
import collections, copy, json, os, re, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import beans as G
ROOT = 'src/main/java'; G.root = ROOT
DATA = 'stubs/server/data'
BASE = set()  # beans.py leaves out the fields of BaseResponseBean; the server adds code, status, message and server_timestamp

def tmpl(bean):
    if '+' in bean:  # "A+B": one answer that both parsers of the path read (their keys merged)
        return merge(*[tmpl(b) for b in bean.split('+')])
    t = G.gen(bean)
    t.pop('apiStatus', None)  # BaseResponseKotlin's fields set after parsing, not sent
    if t.get('error', '') is None:
        t.pop('error')
    for k in BASE:
        t.pop(k, None)
    # a bean's own code/status/success fields read as success
    for k, v in list(t.items()):
        if k in ('code', 'status', 'statusCode', 'success', 'isSuccess', 'result') and not isinstance(v, (dict, list)):
            t[k] = True if isinstance(v, bool) else 200 if isinstance(v, (int, float)) else '200' if k != 'result' else v
    return t

def merge(a, b):
    out = dict(a)
    for k, v in b.items():
        out[k] = merge(out[k], v) if isinstance(out.get(k), dict) and isinstance(v, dict) else out.get(k, v)
    return out

# ---- routes-generated.json: (path, option) -> bean parsed after a URL comparison in the same file
url_cmp = re.compile(r'(?:equals|startsWith|endsWith|contains|equalsIgnoreCase)\(\s*"https?://[^"/]+(/[^"?,]*)?[^"]*"')
req = re.compile(r'(?:ApiRequest|NetworkService|UploadRequest)\(\s*"https?://[^"/]+(/[^"?,]*)?[^"]*"|\b(\w*[uU]rl\w*)\s*=\s*"https?://[^"/]+(/[^"?,]*)?[^"]*"')
var_cmp = re.compile(r'(?:equals|startsWith|endsWith|contains|equalsIgnoreCase)\(\s*(?:this\.)?(\w*[uU]rl\w*)\s*\)')
opt = re.compile(r'\boption\s*=\s*"([^"]+)"|[?&]option=(\w+)')
bean_re = re.compile(r'\b([A-Z]\w*)\.fromJson\(|fromJson\([^;]*?,\s*([A-Z]\w*)(?:\.class|::class\.java)')
by_path = collections.defaultdict(collections.Counter); by_opt = collections.defaultdict(collections.Counter)
single = collections.defaultdict(collections.Counter)
for dp, dn, fn in os.walk(ROOT):
    for f in fn:
        if not f.endswith(('.java', '.kt')):
            continue
        lines = open(os.path.join(dp, f), errors='replace').read().split('\n')
        sent = collections.defaultdict(set); var_path = {}
        for i, l in enumerate(lines):
            for m in req.finditer(l):
                o = None
                for j in range(i, max(-1, i - 25), -1):
                    om = opt.search(lines[j])
                    if om:
                        o = om.group(1) or om.group(2); break
                    if j < i and re.search(r'^\s*(public|private|protected|fun)\b', lines[j]):
                        break
                sent[m.group(1) or m.group(3) or '/'].add(o)
                if m.group(2):
                    var_path[m.group(2)] = m.group(3) or '/'
        for i, l in enumerate(lines):
            found = [m.group(1) or '/' for m in url_cmp.finditer(l)] + [var_path[m.group(1)] for m in var_cmp.finditer(l) if m.group(1) in var_path]
            for path in found:
                for j in range(i, min(i + 8, len(lines))):
                    b = bean_re.search(lines[j])
                    if b:
                        bean = b.group(1) or b.group(2)
                        by_path[path][bean] += 1
                        opts = sent.get(path, set()) - {None}
                        if len(opts) == 1:
                            by_opt[(path, opts.pop())][bean] += 1
                        break
        # a file that parses one bean only gets that bean's shape for every request it sends
        parsed = {b.group(1) or b.group(2) for l in lines for b in bean_re.finditer(l)} - {'BaseResponseBean'}
        if len(parsed) == 1:
            for path, opts in sent.items():
                for o in opts:
                    single[(path, o)][next(iter(parsed))] += 1
# Retrofit interfaces: @GET("polls/live") fun x(...): Call<Bean> answers that path with the bean's shape
retrofit = re.compile(r'@(?:GET|POST|PUT|DELETE|PATCH)\(\s*"/?([^"?]+)[^"]*"\s*\)[\s\S]{0,400}?\b(?:Call|Response|Single|Observable)<\s*(\w+)')
for dp, dn, fn in os.walk(ROOT):
    for f in fn:
        if f.endswith(('.java', '.kt')):
            for m in retrofit.finditer(open(os.path.join(dp, f), errors='replace').read()):
                by_path['/' + m.group(1)][m.group(2)] += 1
# pairs read from the code by hand where the patterns above miss them
for path, o, bean in [('/users/verifyPAN', 'verify_pan_request_invoid', 'PanVerifyResponseBean'), ('/users/tickets', None, 'MyTicketsResponseBean'),
                      ('/cricket/league/create', 'create_league', 'CreateLeagueResponseBean'), ('/cricket/league/v1/create', None, 'CreateLeagueResponseBean'),
                      ('/kabaddi/league/v1/create', 'create_private_league_v1', 'CreateLeagueResponseBean'),
                      ('/users/leaders/ranking', None, 'LeaderBoardPageResponeBean'),
                      ('/partnership', 'send_invitation', 'InviteSuccessfullResponceBean')] + \
                     [(path, o, 'JoinedLeagueResponseBean+JoinedLeagueResponseBeanKF') for path in ('/scores', '/football/scores', '/basketball/scores', '/baseball/scores')
                      for o in ('get_contest', 'get_contest_data')]:
    (by_opt[(path, o)] if o else by_path[path])[bean] += 100  # read by hand: wins over a pattern match
generated = []
for key, c in single.items():
    if key[1] is not None and key not in by_opt and key[0] != '/':
        by_opt[key] = c
    elif key[1] is None and key[0] not in by_path and key[0] != '/':
        by_path[key[0]] = c
for (path, o), c in sorted(by_opt.items()):
    generated.append({'path': path, 'option': o, 'bean': c.most_common(1)[0][0]})
for path, c in sorted(by_path.items()):
    if path.strip('/').count('/') > 0 or not path.endswith('/'):  # "/users/" is a prefix test, not a path
        generated.append({'path': path, 'bean': c.most_common(1)[0][0]})
for r in generated:
    r['response'] = tmpl(r['bean'])
    if r['path'].endswith('/scores') and 'match_innings' in r['response'].get('response', {}):
        r['response']['response']['match_innings'] = ''  # a JSON list in a string; "" = none yet

# ---- state.json
now = '$now'
user = G.gen('ProfileChildResponseBean')
user.update({'user_id': '1001', 'username': 'standin_player', 'name': 'Stand-in Player', 'phone': '9000000001',
             'email': 'player@standin.test', 'phone_verified': '1', 'email_verified': '1', 'pan_verified': '0',
             'bank_verified': '0', 'aadhaar_verified': '0', 'state': 'Goa', 'city': 'Panaji', 'dob': '1990-01-01',
             'gender': 'male', 'current_language': 'en', 'is_affiliate': '0', 'is_vip': '0', 'account_type': '1',
             'total_cash': '500', 'unused_amount': '300', 'bonus_cash': '50', 'credits': '150', 'winningAmount': '150',
             'total_cash_won': '150', 'total_cash_added': '300', 'total_deposit': '300', 'total_contest_joined': '0',
             'referral_code': 'STANDIN1', 'registered_date': '2024-01-01', 'accessToken': 'stand-in-access',
             'access_token': 'stand-in-token', 'api_secret_key': 'stand-in-secret', 'username_edited': '0',
             'username_editable': '1', 'status': '1', 'current_bbcoins': '0', 'total_bbcoins': '0',
             'withdraw_min_redeem': '100', 'withdraw_max_wins': '10000', 'tds_charges': '0', 'gst_amount': '0',
             'gateway_charges': '0', 'instant_withdrawl_status': '0', 'current_rewards': '0', 'rewards': '0',
             'total_comments': '0', 'team_rank': '0', 'unlock_level': '0', 'notifications': '1', 'is_paytm_linked': '0'})
user['pending_withdraw'] = None
configs = G.gen('ConfigChildResponseBean')
for part in configs.values():
    for k, v in list(part.items()):
        if isinstance(v, str):
            part[k] = '0' if v == '0' else ''
configs['configs'].update({'bottom_tab_dynamic_7': '2,4', 'buttom_tab_dynamic_new': '', 'arcade_tab_name': 'Arcade',
                'arcade_tab_name_hi': 'Arcade', 'popup_banner_duration': '0', 'leaderboard_landing_page_config': [],
                'user_loyalty_reward_screen': '1', 'user_loyalty_fallback': '0', 'user_loyalty_super_winner': '0',
                'deposit_withdrawl': '1', 'featured_position': '1', 'free_withdrawal_hours': '24', 'hosting_reward_per': '5',
                'max_hosting_reward': '1000', 'hosting_reward_min_siz': '2', 'withdrawal_transfer_limit': '10000'})
configs['configs'].update({'android_min_version': 1, 'android_max_version': 1, 'android_duration': 24.0, 'reward_status': '0',
                'location_service_status': '0', 'landing_sport': '1', 'sports_landing_order': '1,2,3,4,5',
                'mimimum_withdraw_limit': '100', 'gst_percentage': '28', 'team_creation': '1', 'pass_status': '1',
                'tutorials_ids': '', 'league_filter': '1', 'private_league_rake': '10', 'featured_visible_status': '0',
                'partnership_program_status': '0', 'nfcc_left_status': '0', 'is_pokerapk_enable': '0',
                'truecallerLoginEnabled': 0, 'invite_contact_status': '0', 'wc_leaderboard_visible': 0})
home = tmpl('HomeParentBean')
match = home['response']['matches']['cricket'][0]
teams = {'cricket': [('IND', 'India', 'AUS', 'Australia'), ('ENG', 'England', 'NZ', 'New Zealand')],
         'football': [('MCI', 'Manchester Blue', 'LIV', 'Liverpool Red'), ('BAR', 'Barcelona FC', 'RMA', 'Madrid FC')],
         'kabaddi': [('PAT', 'Patna Pirates', 'BEN', 'Bengal Warriors'), ('JAI', 'Jaipur Panthers', 'PUN', 'Puneri Paltan')],
         'basketball': [('LAL', 'Los Angeles', 'BOS', 'Boston'), ('CHI', 'Chicago', 'MIA', 'Miami')],
         'baseball': [('NYY', 'New York', 'LAD', 'LA Dodgers'), ('HOU', 'Houston', 'ATL', 'Atlanta')]}
matches = {}
for n, (sport, pairs) in enumerate(teams.items()):
    matches[sport] = []
    for i, (a, an, b, bn) in enumerate(pairs):
        m = copy.deepcopy(match)
        key = str(1000 * (n + 1) + i + 1)  # numeric: the screens parse match keys as int
        m.update({'match_key': key, 'parent_match_key': '', 'match_id': key, 'season_key': str(100 + n + 1),
                  'match_short_name': '%s vs %s' % (a, b), 'match_name': '%s vs %s' % (an, bn),
                  'match_related_name': 'Match %d' % (i + 1), 'team_a_key': a.lower(), 'team_a_short_name': a,
                  'team_a_name': an, 'team_b_key': b.lower(), 'team_b_short_name': b, 'team_b_name': bn,
                  'match_status': 'notstarted', 'status_overview': 'notstarted', 'start_date_unix': '$now+%d' % (86400 * (i + 1)),
                  'closing_ts': '$now+%d' % (86400 * (i + 1) - 2700), 'season_name': 'Stand-in Cup', 'season_short_name': 'SIC',
                  'match_format': 't20', 'total_contest': '3', 'active': '1', 'closed': '0', 'sport_type': str(n + 1),
                  'show_playing22': '0', 'match_innings': '1', 'credit_assigned': '1', 'admin_status': '1',
                  'match_view_name': '%s vs %s' % (a, b), 'child_matches': [], 'mScoreOfMatchInnings': []})
        matches[sport].append(m)
league = tmpl('JoinLeagueResponseBean')['response']['league']
league.update(tmpl('LeaguesResponseBean')['response']['leagues'][0])
league.update({'user_teams': [], 'banner_detail': None, 'mActivePollList': None})
leagues = []
for i, (name, fee, win, size) in enumerate([('Head to Head', '25', '45', '2'), ('Mega League', '49', '10000', '500'), ('Practice', '0', '0', '100'),
                                              ('Grand League', '1000', '50000', '1000')]):
    l = copy.deepcopy(league)
    l.update({'league_id': str(501 + i), 'league_name': name, 'joining_amount': fee, 'entry_fee': fee, 'win_amount': win,
              'max_players': size, 'total_joined': '0', 'match_key': '1001', 'max_team': 6, 'league_msg': '', 'fantasy_type': '1', 'league_type': '1',
              'team_type': '1', 'closed': '0', 'is_private': '0', 'category': 'standard', 'category_name': 'Standard',
              'bonus_applicable': '0', 'is_mega': '1' if i == 1 else '0', 'start_date_unix': '$now+86400',
              'match_short_name': 'IND vs AUS', 'league_code': 'SI%d' % (501 + i)})
    leagues.append(l)
players = []
for i in range(22):
    side = 'ind' if i < 11 else 'aus'
    players.append({'player_key': 'p%d' % (i + 1), 'player_name': 'Player %d' % (i + 1), 'team_key': side,
                    'team_short_name': side.upper(), 'player_playing_role': ['keeper', 'batsman', 'allrounder', 'bowler'][i % 4],
                    'player_role': str(i % 4 + 1), 'credits': '8.5', 'points': '0', 'is_playing': '1', 'match_key': '1001'})
file_path = {k: '' for k in tmpl('ProfileResponseBean')['file_path']}
state = {'otp': '123456', 'access_token': 'stand-in-token', 'expired_token': 'Bearer expired-token',
         'user': user, 'configs': configs,          'file_path': file_path,
         'matches': matches, 'leagues': leagues, 'players': players, 'teams': [], 'joined': [], 'withdrawals': [], 'bids': [],
         'polls': tmpl('UpcommingPollResponse').get('response', {}), 'rewards': tmpl('RewardsProgramResponseBeam').get('response', {}),
         'passes': tmpl('SeasonPassesParentBean').get('response', {})}

# ---- routes.json: the start path and the requests that change the state (checked before the generated ones)
login = {'response': {'user_id': '$state.user.user_id', 'user': '$state.user', 'configs': '$state.configs'}}
# the email login (LoginActivity, /login) reads the account fields at the top of response
email_login = copy.deepcopy(login)
email_login['response'].update({k: '$state.user.' + k for k in ('account_type', 'api_secret_key', 'access_token', 'username', 'email', 'username_edited')})
profile = {'file_path': '$state.file_path', 'this_user': '$state.user', 'response': {'user': '$state.user'}}
home['response']['matches'] = '$state.matches'
home['response']['tickets'] = []
home.update({'file_path': '$state.file_path', 'max_teams': 9, 'max_teams_other': 9, 'payment_default_amount': '100', 'closing_ts': '2700'})
saved_team = tmpl('CreateTeamParentResponseBean'); saved_team['response']['team'] = '$record'; saved_team['response']['user_teams'] = '$state.teams?match_key'
my_team = tmpl('MyTeamResponseBean'); my_team['response']['user_team'] = '$record'
team_list = tmpl('UserTeamResponseBean'); team_list['response']['team'] = '$state.teams?match_key'
joined = tmpl('JoinLeagueResponseBean'); joined['response']['league'] = '$record'
joined['response']['user_balance'] = {'credits': '$state.user.total_cash', 'bonus': '$state.user.bonus_cash', 'unused': '$state.user.unused_amount'}
low = {'code': 402, 'message': 'Not enough balance', 'response': {'required_amount': {'amount': '$required'}, 'deposit_required': '$required'}}
join = {'amount': '$state.leagues[league_id].joining_amount', 'balance': 'user.total_cash', 'also': ['user.unused_amount'], 'else': low}
balance = {'credits': '$state.user.total_cash', 'bonus': '$state.user.bonus_cash', 'unused': '$state.user.unused_amount'}
leagues_list = tmpl('LeaguesResponseBean'); leagues_list['file_path'] = '$state.file_path'; leagues_list['this_user'] = '$state.user'
leagues_list['response'].update({'leagues': '$state.leagues', 'user': '$state.user', 'active_tickets': [], 'banner': [], 'nfccBanner': [],
                                 'league_recommendation': [], 'sportXMarkets': [], 'leaguess': [], 'child_match': [], 'announcements': None})
leagues_list['response']['match'].update({'match_key': '1001', 'match_short_name': 'IND vs AUS', 'match_status': 'notstarted',
                                          'categorisation': {'cz': [{'cn': 'Standard', 'cid': '1', 'pht': '', 'tv': '', 'cm': '', 'lo': ['501', '502', '503', '504'],
                                                                     'totalSize': 4, 'matchleague': []}], 'categoryOrderList': ['1']}})
preview = tmpl('LeaguePreviewParentResponseBean'); preview['this_user'] = '$state.user'
preview['response'].update({'league': '$state.leagues[league_id]', 'user_balance': balance, 'file_path': '$state.file_path', 'teams': '$state.teams?match_key',
                            'user_teams': '$state.teams?match_key', 'joined_teams': [], 'playing22List': [], 'ticket': None, 'ticket_applied': 0,
                            'is_multi_joining': '1', 'new_ticket_details': None, 'required_amount': {'amount': '0'}, 'deposit_required': 0})
no_team = copy.deepcopy(preview); no_team.update({'code': 403, 'message': 'Create a team first'})
low_preview = copy.deepcopy(preview); low_preview.update({'code': 402, 'message': 'Not enough balance'})
low_preview['response'].update({'required_amount': {'amount': '$required'}, 'deposit_required': '$required'})
previewing = {'require': {'list': 'teams', 'by': 'match_key', 'else': no_team},
              'charge': {'amount': '$state.leagues[league_id].joining_amount', 'balance': 'user.total_cash', 'keep': True, 'else': low_preview},
              'response': preview}
joined_list = tmpl('JoinedLeagueResponseBean'); joined_list['file_path'] = '$state.file_path'; joined_list['response']['leagues'] = '$state.joined?match_key'
txn = tmpl('TransectionResponseBean'); txn['response']['data'] = '$state.withdrawals'
withdrawals = {'response': {'data': '$state.withdrawals'}}
withdraw_charge = {'amount': '$param.amount', 'balance': 'user.winningAmount', 'also': ['user.total_cash'], 'else': {'code': 412, 'message': 'Not enough balance to withdraw'}}
pending = {'user.pending_withdraw': {'withdraw_id': '$record.withdraw_id', 'amount': '$record.amount'}}
withdrawal = {'into': 'withdrawals', 'id': 'withdraw_id', 'fields': {'withdrawal_status': 'pending', 'transaction_type': 'withdraw',
                                                                     'transaction_date': '$now', 'is_pending': True}}
routes = [
    {'path': '/users/configs', 'response': {'response': '$state.configs'}},
    {'path': '/users/token', 'response': {'response': {'access_token': '$state.access_token'}}},
    {'path': '/users/api', 'response': login}, {'path': '/users/login', 'response': login},
    {'path': '/social/google', 'response': login}, {'path': '/login', 'response': email_login},
    {'path': '/verify', 'option': 'verify_phone_signup', 'response': {'response': '$state.user'},
     'check': {'param': 'otp', 'equals': '$state.otp', 'else': {'code': 400, 'message': 'Invalid OTP'}}},
    {'path': '/verify', 'option': 'verify_phone_request', 'response': {'message': 'OTP sent'}},
    {'path': '/users/profile', 'response': profile}, {'path': '/user', 'option': 'get_profile', 'response': profile},
    {'path': '/users/edit_profile', 'option': 'edit_profile', 'merge': 'user', 'response': {'response': '$state.user'}},
    {'path': '/user', 'option': 'edit_profile', 'merge': 'user', 'response': {'response': '$state.user'}},
    {'path': '/user', 'option': 'update_username', 'merge': 'user', 'response': {'response': {'user': '$state.user'}}},
    {'path': '/users/update', 'merge': 'user', 'response': profile},
    {'path': '/cricket/homepage', 'response': home},
    {'path': '/cricket/matches', 'response': {'file_path': '$state.file_path', 'response': {'matches': '$state.matches.cricket'}}},
    {'path': '/cricket/matches/players', 'response': {'file_path': '$state.file_path', 'response': {'players': '$state.players'}}},
    {'path': '/cricket/matches/teams', 'response': team_list}, {'path': '/kabaddi/matches/teams', 'response': team_list},
]
for path, o in [('/match', 'save_team'), ('/match', 'update_team'), ('/cricket/team', None), ('/cricket/team/update', None),
                ('/kabaddi/team', 'create_team'), ('/kabaddi/team/update', 'update_team'), ('/football/match', 'create_team'),
                ('/basketball/match', 'create_team'), ('/baseball/match', 'create_team')]:
    r = {'path': path, 'save': {'into': 'teams', 'id': 'team_number', 'expand': {'players': {'from': 'players', 'by': 'player_key', 'also': 'playersList'}}},
         'response': my_team if path == '/match' else saved_team}
    if o:
        r['option'] = o
    routes.append(r)
for path, o in [('/cricket/v2/join', None), ('/kabaddi/league/join', None), ('/football/match', 'join_league_v2'),
                ('/match', 'join_league'), ('/quiz/match', 'join_league')]:
    r = {'path': path, 'charge': join, 'save': {'into': 'joined', 'id': 'league_id', 'base': 'leagues', 'fields': {'joined': '1', 'is_joined': '1'}}, 'response': joined}
    if o:
        r['option'] = o
    routes.append(r)
routes += [
    {'path': '/cricket/leagues', 'response': leagues_list}, {'path': '/kabaddi/leagues', 'response': leagues_list},
    dict(previewing, path='/cricket/v2/league/preview'), dict(previewing, path='/kabaddi/league/preview'),
    dict(previewing, path='/match', option='join_league_preview_v1'),
    {'path': '/cricket/joined/leagues', 'response': joined_list}, {'path': '/kabaddi/joined/leagues', 'response': joined_list},
    {'path': '/user', 'option': 'withdraw_cash', 'charge': withdraw_charge, 'save': withdrawal, 'set': pending, 'response': withdrawals},
    {'path': '/user', 'option': 'withdraw_cash_v1', 'charge': withdraw_charge, 'save': withdrawal, 'set': pending, 'response': withdrawals},
    {'path': '/user', 'option': 'cancel_withdraw', 'remove': {'from': 'withdrawals', 'id': 'withdraw_id'},
     'set': {'user.pending_withdraw': None}, 'response': withdrawals},
    {'path': '/users/txnhistory', 'response': txn}, {'path': '/users/txnHistoryV2', 'response': txn},
    {'path': '/match', 'option': 'credit_stats', 'response': txn},
    {'path': '/skillpolls', 'response': {'response': '$state.polls'}},
    # a payment check answers that nothing was paid (the payment stand-ins pay nothing)
    {'path': '/users/verify_txn', 'response': {'message': 'Payment not received', 'response': {'status': '0'}}},
    # the card-game server's HTTP calls (app.cyranix.net.GameApi): answers under "data"
    {'path': '/wallet/balance', 'response': {'data': {'deposit': '$state.user.unused_amount', 'winnings': '$state.user.winningAmount',
                                                      'bonus': '$state.user.bonus_cash'}}},
    {'path': '/lobby/verifyBuyin', 'response': {'data': {'amount': '$param.amount', 'total': '$state.user.total_cash',
                                                         'available': '$state.user.total_cash', 'deposit': '$state.user.unused_amount',
                                                         'winnings': '$state.user.winningAmount', 'bonus': '$state.user.bonus_cash'}}},
    {'path': '/auth/login', 'response': {'data': {'token': '$state.access_token', 'userID': '$state.user.user_id'}}},
    {'path': '/reward-program', 'option': 'get_product_list', 'response': {'response': '$state.rewards'}},
    {'path': '/passes', 'option': 'get_passes', 'response': {'response': '$state.passes'}},
]
# the polls backend (PollApiService over Retrofit): a placed bid is listed by polls/my-bids (of its market) until cancelled
bid = tmpl('MyBidsDetailsResponseBean')['response']['dataForMyBids'][0]
for k in ('marketId', 'bidId'):
    bid.pop(k)  # from the request / a new id
bid.update({'bidAmount': '$param.option.bidAmount', 'optionId': '$param.option.optionId', 'currentBidCount': '$param.option.bidCount',
            'totalBidCount': '$param.option.bidCount', 'createdAt': '$now', 'updatedAt': '$now'})
placed = tmpl('PlaceBidResponse')
placed['response']['bidInfo'].update({'bidId': '$record.bidId', 'marketId': '$record.marketId', 'quantity': '$param.option.bidCount',
                                      'price': '$param.option.bidAmount'})
my_bids = tmpl('MyBidsDetailsResponseBean'); my_bids['response']['dataForMyBids'] = '$state.bids?marketId'
routes += [
    {'path': '/polls/place-bid', 'save': {'into': 'bids', 'id': 'bidId', 'fields': bid}, 'response': placed},
    {'path': '/polls/my-bids', 'response': my_bids},
    {'path': '/polls/cancel-bid', 'remove': {'from': 'bids', 'id': 'bidId'}, 'response': tmpl('CancelBidResponse')},
]
# a hand route without option takes its whole path; one with an option takes that pair
norm = lambda path: path.rstrip('/')
whole = {norm(r['path']) for r in routes if 'option' not in r}
pairs = {(norm(r['path']), r['option']) for r in routes if 'option' in r}
generated = [g for g in generated if norm(g['path']) not in whole and (norm(g['path']), g.get('option')) not in pairs]
os.makedirs(DATA, exist_ok=True)
for name, value in [('state.json', state), ('routes.json', routes)]:
    with open(os.path.join(DATA, name), 'w') as f:
        json.dump(value, f, indent=1)
with open(os.path.join(DATA, 'routes-generated.json'), 'w') as f:  # one route a line
    f.write('[\n' + ',\n'.join(json.dumps(r) for r in generated) + '\n]\n')
print(len(routes), 'routes,', len(generated), 'generated routes')
